package provider;

/** The app's provider handed to the modules; they need nothing from it beyond its presence. */
public final class AppProvider {
}
