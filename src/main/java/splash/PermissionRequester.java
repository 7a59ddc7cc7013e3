package splash;

/**
 * The runtime permissions the splash asks for; the app asks for none at launch (each feature asks
 * for what it needs when it is used).
 */
public final class PermissionRequester {
}
