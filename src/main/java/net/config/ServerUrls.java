package net.config;

import android.text.TextUtils;

import java.util.Locale;

import api.ApiConfig;
import net.fendalix.SignedServerInfo;

/**
 * The mid-end server addresses. Module requests go to commonUrl and newUserUrl (the signature
 * fills their %s); statisticUrl takes "key=value&" pairs straight after it.
 *
 * The setting "app.server" (a system property, e.g. http://127.0.0.1:8080) points every address
 * made through {@link #local(String)} at that server on this machine: the original host becomes
 * the first part of the path. Without the setting the addresses stay as they are.
 */
public final class ServerUrls {

    public static final String SETTING = "app.server";

    public static SignedServerInfo newUserUrl = new ApiConfig.TokenUrl(String.format(Locale.CHINA, "https://%s/adp/device/index?token=%s", "adp.appvendor.example", "%s"));

    public static SignedServerInfo commonUrl = new ApiConfig.DeviceUrl(String.format(Locale.CHINA, "https://%s/adp/device/index?token=%s", "adp.appvendor.example", "%s"));

    public static String statisticUrl = local(String.format(Locale.CHINA, "http://%s?", "s.appvendor.example/adp"));

    private ServerUrls() {
    }

    /** The url as this machine should call it: unchanged unless the setting names a server. */
    public static String local(String url) {
        String server = System.getProperty(SETTING);
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        // "https://host/path?q" becomes "<server>/host/path?q".
        return server.replaceAll("/+$", "") + "/" + url.substring(start + 3);
    }
}
