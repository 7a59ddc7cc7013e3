package api;

import net.fendalix.SignedServerInfo;

/** Addresses of the mid-end server, set by AppInitializer in the main process. */
public final class ApiUrls {

    /** New-user matching (module new_user). */
    public static SignedServerInfo tokenUrl;
    /** Device registration, legal-device check and event reports. */
    public static SignedServerInfo deviceUrl;
    /** Plain GET statistics; query parameters are appended. */
    public static String statUrl;

    private ApiUrls() {
    }
}
