package adapter;

/** The app's helper object handed to the clean SDK (SdkHooks.helper). */
public final class SdkHelper {
}
