package scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import org.json.JSONObject;

import app.common.CoroutineUtils;
import com.galneto.cleaner.business.safe.DangerAppPopupActivity;
import scandata.DangerItem;

import app.registry.AppInfoRegistry;
import com.galneto.cleaner.data.user.UserSession;
import scandata.AppInfoItem;

import config.BaseConfigLoader;
import logging.Logger;
import prefs.PrefStore;
import timeutil.Intents;

/**
 * Settings of the safety check offered after an app is installed (remote module "safetyPop"):
 * whether it is on and how often a day it may be offered. While it is on, each app installed is
 * checked against the danger list and a flagged one gets the danger popup.
 */
public final class AppScanTask {
    public static final String FILE = "safety_pop_config";

    public static volatile boolean enabled;
    public static volatile int maxShowPerDay;

    /** The application the install receiver is registered on. */
    private static Context registeredOn;

    /** PACKAGE_ADDED (not an update): the new app is checked (list lookups only). */
    public static final BroadcastReceiver installReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!enabled || intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                return;
            }
            String packageName = intent.getData().getSchemeSpecificPart();
            new AppScanTask().scanPackage(packageName);
        }
    };

    private AppScanTask() {
    }

    /**
     * Checks one installed package against the danger list (the safety check after an install);
     * a flagged app gets the popup, at most maxShowPerDay times a day.
     */
    public void scanPackage(String packageName) {
        PackageManager pm = CoroutineUtils.appInstance.getPackageManager();
        AppInfoItem item = new AppInfoItem();
        item.packageName = packageName;
        try {
            item.appName = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        DangerItem danger = AppInfoRegistry.Holder.INSTANCE.check(item);
        if (danger == null) {
            return;
        }
        long day = PrefStore.getLong("danger_pop_day", 0L, FILE);
        int shown = Intents.daysSince(day) == 0 ? PrefStore.getInt("danger_pop_count", 0, FILE) : 0;
        if (shown >= maxShowPerDay) {
            return;
        }
        PrefStore.putLong("danger_pop_day", System.currentTimeMillis(), FILE);
        PrefStore.putInt("danger_pop_count", shown + 1, FILE);
        CoroutineUtils.appInstance.startActivity(DangerAppPopupActivity.createIntent(CoroutineUtils.appInstance, packageName, danger.comment));
    }

    /** Refreshes the user's state from the server after the check. */
    public void preLoadUserInfo() {
        UserSession.refreshUserInfo();
    }

    /** Loads "safetyPop"; the answer is kept with its time for the one-day replay. */
    public static final class Loader extends BaseConfigLoader {

        @Override
        public String getModuleName() {
            return "safetyPop";
        }

        @Override
        public boolean onConfigUpdated(boolean fromServer, JSONObject config) {
            Logger.info("GlobalCommonConfig", "safetyPop, " + fromServer + ", " + config);
            if (fromServer && config != null) {
                PrefStore.putLong("safety_pop_config_last_update_time", System.currentTimeMillis(), FILE);
                PrefStore.putString("safety_pop_config_key_of_data", config.toString(), FILE);
                parseConfig(config);
            }
            return true;
        }

        public static void parseConfig(JSONObject config) {
            enabled = config.optBoolean("enable", false);
            maxShowPerDay = config.optInt("max_show_per_day", 1);
            if (enabled && registeredOn != CoroutineUtils.appInstance) {
                registeredOn = CoroutineUtils.appInstance;
                IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
                filter.addDataScheme("package");
                CoroutineUtils.appInstance.registerReceiver(installReceiver, filter);
            }
        }
    }
}
