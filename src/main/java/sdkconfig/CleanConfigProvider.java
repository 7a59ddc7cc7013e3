package sdkconfig;

/** The app's config provider handed to the clean SDK (SdkHooks.configProvider). */
public final class CleanConfigProvider {
}
