package api;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import net.config.ServerUrls;
import net.fendalix.SignedServerInfo;

/**
 * The mid-end servers' request settings: the channel the session reports, and the two signed
 * addresses (the new-user token request and the device/common module request).
 */
public final class ApiConfig {

    /* The channel this mid-end session was started with; it is sent in every request's device part. */
    public static volatile String channel;

    private ApiConfig() {
    }

    static void putChannel(JSONObject post) throws JSONException {
        JSONObject device = post.optJSONObject("device");
        if (device != null && !TextUtils.isEmpty(channel)) {
            device.put("channel", channel);
        }
    }

    public static final class TokenUrl extends SignedServerInfo {
        public TokenUrl(String url) {
            super(ServerUrls.local(url));
        }

        @Override
        public void decorate(JSONObject jSONObject) {
            try {
                putChannel(jSONObject);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class DeviceUrl extends SignedServerInfo {
        public DeviceUrl(String url) {
            super(ServerUrls.local(url));
        }

        @Override
        public void decorate(JSONObject jSONObject) {
            try {
                putChannel(jSONObject);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
