package androidx.constraintlayout.core.state;

/** The clean SDK's layout hook: a stateless shared INSTANCE. */
public final class CleanSdkLayoutHook {

    public static final CleanSdkLayoutHook INSTANCE = new CleanSdkLayoutHook();

    private CleanSdkLayoutHook() {
    }
}
