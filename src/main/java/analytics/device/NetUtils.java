package analytics.device;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import network.NetworkClient;

/** URLs, headers and requests of the tracker. */
public final class NetUtils {

    /* Query parameters every tracker request carries. */
    public static final Map<String, String> defaultParams = new HashMap<>();

    static {
        defaultParams.put("sdk_version", String.valueOf(AppLogger.sdkVersion));
    }

    /* The header fields that go into request URLs. */
    private static final String[] URL_FIELDS = {"aid", "channel", "device_id", "install_id", "openudid",
            "os", "os_version", "os_api", "device_model", "device_brand", "language", "package"};

    private NetUtils() {
    }

    /** The body of an answer, or null (body and code) when the request failed. */
    public static final class Response {
        public int code;
        public byte[] body;
    }

    public static void appendParam(StringBuilder url, String key, String value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        url.append(url.indexOf("?") < 0 ? '?' : '&').append(key).append('=').append(Uri.encode(value));
    }

    public static String appendParams(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            appendParam(sb, entry.getKey(), entry.getValue());
        }
        return sb.toString();
    }

    /** The url with the header's identifying fields as query parameters. */
    public static String build(Context context, JSONObject header, StringBuilder url) {
        if (header != null) {
            for (String field : URL_FIELDS) {
                Object value = header.opt(field);
                if (value != null) {
                    appendParam(url, field, String.valueOf(value));
                }
            }
        }
        return url.toString();
    }

    /**
     * The url as sent. The query would be encrypted with the tracker's key, but the app has no
     * such key, so it goes as it is.
     */
    public static String encrypt(String url) {
        return url;
    }

    public static HashMap<String, String> createHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Content-Encoding", "gzip");
        return headers;
    }

    /** Keeps the ids a server answer hands out (device, install, ssid) in the session. */
    public static void handleResponse(JSONObject response) {
        AbSession session = AppLog.abSession;
        if (response == null || session == null) {
            return;
        }
        JSONObject remote = session.remoteConfig;
        for (Iterator<String> keys = response.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (key.equals("device_id") || key.equals("bd_did") || key.equals("install_id") || key.equals("ssid")) {
                try {
                    remote.put(key.equals("device_id") ? "bd_did" : key, response.opt(key));
                } catch (JSONException ignored) {
                }
                session.localConfig.prefs.edit().putString(key.equals("device_id") ? "bd_did" : key, response.optString(key)).apply();
            }
        }
    }

    /** method 0 is GET, 1 is POST. */
    public static Response request(int method, String url, HashMap<String, String> headers, byte[] body, int retries) {
        Response response = new Response();
        NetworkClient client = AppLog.getAppConfig() != null ? AppLog.getNetworkClient() : new NetworkClient();
        for (int i = 0; i < Math.max(1, retries) && response.body == null; i++) {
            response.body = client.request(method == 1 ? "POST" : "GET", url, method == 1 ? body : null, headers);
            response.code = client.lastCode;
        }
        return response;
    }
}
