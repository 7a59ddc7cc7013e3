package install;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.CoroutineUtils;
import logging.Logger;
import prefs.PrefStore;
import task.EventBus;
import timeutil.Intents;

/**
 * Offers the install of the app that the remote "silenceApk" config names
 * (silent.SilentApkConfigLoader), through the app store's normal page for it, which the user
 * confirms. The config sets the switch, the new-user shield, the offers per day and the interval
 * between two offers; the ad host (app.ads.AdAdapter.setDebug) checks these before schedule.
 */
public final class RepeatInstallManager {
    static final String FILE = "repeat_install";

    public boolean enabled;
    public long newUserShieldMillis;
    public int remainingInstalls;
    public long lastInstallTime;
    public long intervalMillis;
    public String packageName = "";
    int maxPerDay;

    RepeatInstallManager() {
        String json = PrefStore.getString("json", "", FILE);
        if (!TextUtils.isEmpty(json)) {
            try {
                apply(new JSONObject(json));
            } catch (JSONException ignore) {
            }
        }
    }

    /** Takes in the config and keeps it for the next start. */
    public synchronized void apply(JSONObject config) {
        PrefStore.putString("json", config.toString(), FILE);
        enabled = config.optBoolean("enable", false);
        packageName = config.optString("package_name", "");
        newUserShieldMillis = config.optLong("new_user_shield_hours", 24) * DateUtils.HOUR_IN_MILLIS;
        intervalMillis = config.optLong("interval_minutes", 60) * 60000L;
        maxPerDay = config.optInt("max_per_day", 1);
        lastInstallTime = PrefStore.getLong("last_time", 0L, FILE);
        int usedToday = Intents.daysSince(lastInstallTime) == 0 ? PrefStore.getInt("count", 0, FILE) : 0;
        remainingInstalls = Math.max(0, maxPerDay - usedToday);
    }

    /** Offers the install now, or after the interval. */
    public void schedule(boolean now) {
        Runnable offer = this::offerInstall;
        if (now) {
            EventBus.post(offer);
        } else {
            EventBus.postDelayed(offer, intervalMillis);
        }
    }

    synchronized void offerInstall() {
        Application app = CoroutineUtils.appInstance;
        if (!enabled || remainingInstalls <= 0 || TextUtils.isEmpty(packageName) || app == null) {
            return;
        }
        try {
            app.getPackageManager().getPackageInfo(packageName, 0);
            Logger.debug("app_repeat_install", packageName + " installed");
            return;
        } catch (PackageManager.NameNotFoundException notInstalled) {
            // offered below
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(app.getPackageManager()) == null) {
            Logger.debug("app_repeat_install", "no app store");
            return;
        }
        int usedToday = Intents.daysSince(lastInstallTime) == 0 ? PrefStore.getInt("count", 0, FILE) : 0;
        lastInstallTime = System.currentTimeMillis();
        remainingInstalls--;
        PrefStore.putLong("last_time", lastInstallTime, FILE);
        PrefStore.putInt("count", usedToday + 1, FILE);
        app.startActivity(intent);
    }

    public static final class Holder {
        public static final RepeatInstallManager INSTANCE = new RepeatInstallManager();
    }
}
