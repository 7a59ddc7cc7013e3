package sdkconfig;

/** The app's callback handed to the clean SDK (SdkSettings.callback). */
public final class CleanSdkCallback {
}
