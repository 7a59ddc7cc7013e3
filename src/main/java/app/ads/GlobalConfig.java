/*
 * Holds the app's module config as a JSON object. It is restored from preferences when the
 * singleton is created and replaced when an update arrives through onConfigUpdated. An accepted
 * update is written back under the same preference key, so the next process start reads it. The
 * stored config drives two flags: statist_heartbeat_switch equal to 1 starts the heartbeat, and a
 * true local_vip re-posts the current user to its observers.
 */
package app.ads;

import android.text.TextUtils;

import logging.Logger;

import com.galneto.cleaner.data.user.UserBean;
import com.galneto.cleaner.data.user.UserSession;

import analytics.SdkConfigurator;

import config.BaseConfigLoader;

import heartbeat.HeartbeatManager;

import prefs.PrefStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class GlobalConfig extends BaseConfigLoader {
    public static final GlobalConfig instance = new GlobalConfig();

    /**
     * Stays null when nothing is cached, when the cached text fails to parse, and until an update
     * is accepted.
     */
    public JSONObject config;

    public GlobalConfig() {
        final String localCache = PrefStore.getString("sp_configs_module_json", null, null);
        if (!TextUtils.isEmpty(localCache)) {
            try {
                config = new JSONObject(localCache);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onConfigUpdated(boolean issuer, JSONObject localConfig) {
        Logger.debug("GlobalCommonConfig", "localConfig," + localConfig);
        // Only updates with issuer true and a non-null object replace the config; otherwise the
        // previous one stays in effect.
        if (issuer && localConfig != null) {
            config = localConfig;
            SdkConfigurator.excludeFromRecents();
            PrefStore.putString("sp_configs_module_json", localConfig.toString(), null);
            final int switchBehaviour = localConfig.optInt("statist_heartbeat_switch", 0);
            if (switchBehaviour == 1) {
                HeartbeatManager.Holder.INSTANCE.start();
            }
        }
        final boolean on;
        if (config != null) {
            on = config.optInt("statist_heartbeat_switch", 0) == 1;
        } else {
            on = false;
        }
        // Runs even without a new config, so a cached switch still starts the heartbeat. When the
        // update itself had the switch on, start is called a second time here.
        if (on) {
            HeartbeatManager.Holder.INSTANCE.start();
        }
        if (hasLocalVip()) {
            // re-post the current user so observers pick up the local vip state
            UserSession session = UserSession.Holder.instance;
            UserBean value = session.userLiveData.getValue();
            // If no user value is present, nothing is posted.
            if (value != null) {
                session.userLiveData.postValue(value);
            }
        }
        // Always returns false, whichever branches ran.
        return false;
    }

    public boolean hasLocalVip() {
        if (this.config == null) {
            return false;
        }
        // A config without a "local_vip" key counts as false.
        return this.config.optBoolean("local_vip", false);
    }

    @Override
    public String getModuleName() {
        return "localConfig";
    }

}
