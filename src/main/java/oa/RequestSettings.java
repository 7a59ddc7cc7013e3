package oa;

import java.util.Map;

/**
 * Token, parameters and headers the ad platform's requests carry.
 */
public final class RequestSettings {
    public static String token;
    public static Map<String, String> params;
    public static Map<String, String> headers;
    public static boolean debug;

    private RequestSettings() {
    }
}
