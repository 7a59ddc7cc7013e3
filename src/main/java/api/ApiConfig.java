package api;

import org.json.JSONObject;

import net.fendalix.SignedServerInfo;

/** The mid-end server endpoints; requests carry the current channel. */
public final class ApiConfig {

    /** The channel the app reports now (it may change once the user is matched). */
    public static String channel;

    private ApiConfig() {
    }

    static void putChannel(JSONObject body) throws org.json.JSONException {
        JSONObject device = body.optJSONObject("device");
        if (device != null && channel != null) {
            device.put("channel", channel);
        }
    }

    /** New-user matching endpoint. */
    public static final class TokenUrl extends SignedServerInfo {
        public TokenUrl(String url) {
            super(url);
        }

        @Override
        public void decorate(JSONObject body) {
            try {
                putChannel(body);
            } catch (org.json.JSONException ignored) {
            }
        }
    }

    /** Device registration and reports endpoint. */
    public static final class DeviceUrl extends SignedServerInfo {
        public DeviceUrl(String url) {
            super(url);
        }

        @Override
        public void decorate(JSONObject body) {
            try {
                putChannel(body);
            } catch (org.json.JSONException ignored) {
            }
        }
    }
}
