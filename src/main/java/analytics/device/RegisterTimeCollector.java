/*
 * Copies bd_did, install_id, ssid and register_time from the config's preferences into a JSON
 * payload.
 */
package analytics.device;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述： 用户注册时间收集
 */
public final class RegisterTimeCollector extends ParamFiller {

    public final LocalAbConfig storage;

    public RegisterTimeCollector(LocalAbConfig storage) {
        this.storage = storage;
    }

    @Override
    public final boolean fill(JSONObject json) throws JSONException {
        SharedPreferences prefs = storage.prefs;
        String bdDid = prefs.getString("bd_did", null);
        AbSession.putField(json, "bd_did", bdDid);
        String iid = prefs.getString("install_id", null);
        String ssid = prefs.getString("ssid", null);
        AbSession.putField(json, "install_id", iid);
        AbSession.putField(json, "ssid", ssid);
        long registerTime;
        registerTime = prefs.getLong("register_time", 0);
        // A non-zero register_time is kept only while install_id counts as empty and either
        // isEmptyValue(null) or an empty bd_did holds; otherwise it is reset to 0 in both the
        // preferences and the payload.
        if (!(AbSession.isEmptyValue(iid)
                && (AbSession.isEmptyValue(null) || AbSession.isEmptyValue(bdDid)))
                && registerTime != 0) {
            prefs.edit().putLong("register_time", 0).apply();
            registerTime = 0L;
        }
        json.put("register_time", registerTime);
        return true;
    }
}
