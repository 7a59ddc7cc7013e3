package loader;

/** The clean SDK's loader, set in SdkSettings.loader. */
public final class SdkLoader {
}
