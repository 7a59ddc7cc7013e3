package pay;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import core.Global;

/**
 * Body of one method call to the app server: the device facts, a timestamp and the call's
 * parameters under the method name. The answer carries the method's result under the same name.
 */
public final class JsonRequestBody {

    public final String method;
    public final JSONObject params;

    public JsonRequestBody(String method, JSONObject params) {
        this.method = method;
        this.params = params == null ? new JSONObject() : params;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject device = new JSONObject();
        if (Global.appInfo != null) {
            device.put("app", Global.appInfo.appId);
            device.put("channel", Global.appInfo.channel);
            device.put("appver", Global.appInfo.versionCode);
        }
        device.put("mid", Global.deviceInfo.getMid());
        device.put("brand", Build.BRAND);
        device.put("model", Build.MODEL);
        device.put("osver", Build.VERSION.SDK_INT);
        JSONObject body = new JSONObject();
        body.put("device", device);
        body.put("t", System.currentTimeMillis());
        body.put(method, params);
        return body;
    }
}
