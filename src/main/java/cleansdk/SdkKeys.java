package cleansdk;

import androidx.constraintlayout.core.state.CleanSdkLayoutHook;

/** The clean SDK's licence key and layout hook. */
public final class SdkKeys {

    public static volatile String licenseKey;
    public static volatile CleanSdkLayoutHook layoutHook;

    private SdkKeys() {
    }
}
