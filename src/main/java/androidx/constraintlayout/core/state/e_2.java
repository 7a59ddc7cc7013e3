package androidx.constraintlayout.core.state;

/** The clean SDK's layout hook: a stateless shared instance, f. */
public final class e_2 {

    public static final e_2 f = new e_2();

    private e_2() {
    }
}
