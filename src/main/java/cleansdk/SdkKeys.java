package cleansdk;

import androidx.constraintlayout.core.state.e_2;

/** The clean SDK's licence key and layout hook. */
public final class SdkKeys {

    public static volatile String licenseKey;
    public static volatile e_2 layoutState;

    private SdkKeys() {
    }
}
