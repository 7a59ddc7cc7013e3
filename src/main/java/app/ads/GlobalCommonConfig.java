/*
 * Builds up to three batches of config loaders and sends each to ServerUrls.commonUrl through
 * ConfigLoaderManager.execute. For each module it chooses between asking the server again and
 * reusing data stored in PrefStore or in in-memory stores. On a first refresh most modules are
 * requested outright. On later refreshes a module is usually requested only when its stored
 * timestamp is at least a day old; otherwise its cached JSON is applied locally or the module is
 * skipped. The nested homeFloatAD and necessarySourceConfig loaders publish themselves into this
 * singleton's fields when server data reaches them.
 */
package app.ads;

import android.os.Build;
import android.text.TextUtils;

import com.talrobex.shieldad.cheating.AntiCheatingConfig;

import scan.AppScanTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import analytics.CommonConfigLoader;
import analytics.CommonConfigStore;

import org.json.JSONException;
import org.json.JSONObject;

import config.BaseConfigLoader;
import config.ConfigLoader;
import config.ConfigLoaderManager;

import prefs.PrefStore;
import core.Global;
import logging.Logger;
import collection.CollectionUtils;
import net.config.ServerUrls;
import daemon.DaemonConfigLoader;
import server.ServerConfigLoader;
import strategy.StrategyConfigLoader;
import app.relaunch.LaunchAppManager;
import com.talrobex.ad.cache.AdCacheManager;
import app.safe.DangerListManager;
import scandata.ListConfig;
import autolaunch.AutoLaunchConfigLoader;
import timeutil.Intents;
import task.EventBus;
import newuser.NewUserPopManager;
import notification.NotificationConfigHandler;
import extra.ExtraConfigLoader;
import silent.SilentApkConfigLoader;
import calendar.HolidayStore;
import calendar.HolidayConfigHandler;

public final class GlobalCommonConfig {
    /**
     * Shared instance; its homeFloatAdConfig and necessarySourceConfig fields are written by the
     * nested loaders rather than by this class.
     */
    public static final GlobalCommonConfig INSTANCE = new GlobalCommonConfig();

    public static final class AutoFastCleanConfig extends BaseConfigLoader {
        @Override
        public String getModuleName() {
            return "autoFastClean";
        }

        /**
         * Returns true whether the payload came from the server or elsewhere, and also when it is
         * null.
         */
        @Override
        public boolean onConfigUpdated(boolean isLoadFromServer, JSONObject configJson) {
            Logger.info("GlobalCommonConfig", "autoFastClean, " + isLoadFromServer + ", " + configJson);
            if (isLoadFromServer && configJson != null) {
                configJson.optBoolean("enable");
                configJson.optInt("percent");
            }
            return true;
        }
    }

    public static final class MainGameIconConfig extends BaseConfigLoader {
        @Override
        public String getModuleName() {
            return "mainGameIcon";
        }

        @Override
        public boolean onConfigUpdated(boolean isLoadFromServer, JSONObject configJson) {
            Logger.info("GlobalCommonConfig", "mainGameIcon, " + isLoadFromServer + ", " + configJson);
            if (isLoadFromServer && configJson != null) {
                configJson.optInt("is_open", 0);
            }
            return true;
        }
    }

    public static final class HomeFloatAdConfig extends BaseConfigLoader {

        public String icon;

        public String url;

        public int type;

        public String title;

        @Override
        public String getModuleName() {
            return "homeFloatAD";
        }

        @Override
        public boolean onConfigUpdated(boolean isLoadFromServer, JSONObject configJson) {
            Logger.info("GlobalCommonConfig", "homeFloatAD, " + isLoadFromServer + ", " + configJson);
            // Fields change only for a non-null server payload; otherwise they keep their previous
            // values. Missing string keys become "" from optString, and a missing type becomes 1.
            if (isLoadFromServer && configJson != null) {
                icon = configJson.optString("icon");
                url = configJson.optString("url");
                title = configJson.optString("title");
                type = configJson.optInt("type", 1);
                // The singleton field points to the last instance that received server data; it
                // stays null until one does.
                GlobalCommonConfig.INSTANCE.homeFloatAdConfig = this;
            }
            return true;
        }
    }

    /**
     * Both fields are null until the matching loader gets a server payload, so readers must allow
     * for null.
     */
    public HomeFloatAdConfig homeFloatAdConfig;
    public NecessarySourceConfig necessarySourceConfig;

    public static final class NecessarySourceConfig extends BaseConfigLoader {

        public int source;

        public int count;

        @Override
        public String getModuleName() {
            return "necessarySourceConfig";
        }

        @Override
        public boolean onConfigUpdated(boolean isLoadFromServer, JSONObject configJson) {
            Logger.info("GlobalCommonConfig", "necessarySourceConfig, " + isLoadFromServer + ", " + configJson);
            // Missing source or count keys give 0.
            if (isLoadFromServer && configJson != null) {
                source = configJson.optInt("source", 0);
                count = configJson.optInt("count", 0);
                GlobalCommonConfig.INSTANCE.necessarySourceConfig = this;
            }
            return true;
        }
    }

    /**
     * Called with true on the first refresh so that nearly every module is fetched; later calls
     * re-fetch only modules whose stored refresh time is stale. The loader list is rebuilt between
     * the three execute calls, so no loader is sent twice in one refresh.
     */
    public void refreshConfigs(boolean isFirstRefresh) {
        if (isFirstRefresh) {
            // On a first refresh any earlier auto-launch registration is dropped; registration
            // below happens only on later refreshes that reuse cached auto-launch settings.
            LaunchAppManager.Holder.INSTANCE.unregister();
        }

        ArrayList<ConfigLoader> loaders = new ArrayList<>();

        DaemonConfigLoader daemonConfigLoader;
        if (isFirstRefresh) {
            daemonConfigLoader = new DaemonConfigLoader();
        } else {
            // Math.abs treats a stored time in the future, such as after the clock was set back,
            // the same as a past one. For example, stored at 10:00 and now 09:00 the next day
            // gives 23 hours, so the request is skipped.
            if (Math.abs(System.currentTimeMillis() - PrefStore.getLong("refresh_time", 0L, "daemon_config_file")) > TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)) {
                daemonConfigLoader = new DaemonConfigLoader();
            } else {
                // If the daemon config is fresh it is not requested, and
                // DaemonConfigLoader.reset() is called instead.
                DaemonConfigLoader.reset();
                daemonConfigLoader = null;
            }
        }
        if (daemonConfigLoader != null) {
            loaders.add(daemonConfigLoader);
        }

        // These three loaders are included in every refresh, first or not.
        loaders.add(new ServerConfigLoader());
        loaders.add(new StrategyConfigLoader(0));
        loaders.add(GlobalConfig.instance);

        // 刷新设置中心
        CommonConfigLoader commonConfigLoader;
        // This check ignores isFirstRefresh: even a first refresh uses the cached common config
        // when it is less than a day old.
        if (Math.abs(System.currentTimeMillis() - PrefStore.getLong("sp_app_config_refresh_time", 0L, "commonConfig")) > TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)) {
            commonConfigLoader = new CommonConfigLoader();
        } else {
            commonConfigLoader = null;
            String configJson = PrefStore.getString("sp_app_config_json", "", "commonConfig");
            // With no stored JSON the empty-string default is passed on; the false flag marks it
            // as not coming from the server.
            CommonConfigStore.loadConfig(configJson, false);
        }
        if (commonConfigLoader != null) {
            loaders.add(commonConfigLoader);
        }

        ConfigLoader antiCheatingConfig;
        if (isFirstRefresh) {
            antiCheatingConfig = new AntiCheatingConfig();
        } else {
            // loadFromCache may return null, in which case no anti-cheating loader is sent.
            antiCheatingConfig = AntiCheatingConfig.loadFromCache();
        }
        if (antiCheatingConfig != null) {
            loaders.add(antiCheatingConfig);
        }

        // Sends the first batch; the second batch below reuses the variable but with a new list.
        ConfigLoaderManager.execute(null, ServerUrls.commonUrl, loaders);

        loaders = new ArrayList<>();

        // Load Ad cache
        List<ConfigLoader> cachedConfigs = AdCacheManager.getAllAds();
        // Cached ad loaders from AdCacheManager are resent when there are any.
        if (!CollectionUtils.isNullOrEmpty(cachedConfigs)) {
            loaders.addAll(cachedConfigs);
        }

        // Load auto launch config
        AutoLaunchConfigLoader autoLaunchConfigLoader;
        if (isFirstRefresh) {
            autoLaunchConfigLoader = new AutoLaunchConfigLoader();
        } else {
            long lastRequestTime = PrefStore.getLong("key_of_auto_launch_ad_app_time", 0L, null);
            // A stored time of 0 means no request was ever recorded, so the config is fetched.
            // Otherwise it is fetched once at least one day has passed, and within the day the
            // stored open flag decides whether to register the launch manager.
            if (lastRequestTime == 0) {
                autoLaunchConfigLoader = new AutoLaunchConfigLoader();
            } else if (Intents.daysSince(lastRequestTime) >= 1) {
                autoLaunchConfigLoader = new AutoLaunchConfigLoader();
            } else {
                autoLaunchConfigLoader = null;
                boolean isOpen = PrefStore.getBoolean("key_of_auto_launch_ad_app_open", false, null);
                if (isOpen) {
                    // The interval defaults to -1 when it was never stored, and it is passed to
                    // register unchanged.
                    int time = PrefStore.getInt("key_of_auto_launch_next_day_launch_interval", -1, null);
                    long delay;
                    // The brand match is exact and case-sensitive: that brand waits 2 minutes
                    // (120000 ms) and every other brand waits 10 minutes (600000 ms).
                    if ("ruirui".equals(Global.deviceInfo.brand)) {
                        delay = 2 * 60 * 1000;
                    } else {
                        delay = 10 * 60 * 1000;
                    }
                    LaunchAppManager.Holder.INSTANCE.register(delay, time);
                }
            }
        }
        if (autoLaunchConfigLoader != null) {
            loaders.add(autoLaunchConfigLoader);
        }

        // Load danger apps config
        DangerListManager dangerListConfig = null;
        if (isFirstRefresh) {
            dangerListConfig = new DangerListManager();
        } else {
            ListConfig listConfig = DangerListManager.blackListConfig;
            long lastRequestTime = PrefStore.getLong("key_of_app_black_list_last_update_time", 0L, null);
            // Within a day, the stored blacklist JSON is replayed instead of fetched. Empty data
            // is skipped, and JSON that does not parse is dropped without a log.
            if (Intents.daysSince(lastRequestTime) >= 1) {
                dangerListConfig = new DangerListManager();
            } else {
                String jsonData = PrefStore.getString("key_of_app_black_list_data", "", null);
                if (!TextUtils.isEmpty(jsonData)) {
                    try {
                        JSONObject configJson = new JSONObject(jsonData);
                        // Runs later on the EventBus, through the danger-list loader's own handler.
                        EventBus.post(() -> new DangerListManager().onConfigUpdated(true, configJson));
                    } catch (JSONException ignored) {
                    }
                }
            }
        }
        if (dangerListConfig != null) {
            loaders.add(dangerListConfig);
        }

        // Load safety pop
        AppScanTask.Loader installAppScanLoader = null;
        if (isFirstRefresh) {
            installAppScanLoader = new AppScanTask.Loader();
        } else {
            // Same daily rule for the safety pop config; cached JSON is parsed directly by
            // AppScanTask.Loader.parseConfig, and a parse error only prints its stack trace.
            long lastRequestTime = PrefStore.getLong("safety_pop_config_last_update_time", 0L, "safety_pop_config");
            if (Intents.daysSince(lastRequestTime) >= 1) {
                installAppScanLoader = new AppScanTask.Loader();
            } else {
                String jsonData = PrefStore.getString("safety_pop_config_key_of_data", "", "safety_pop_config");
                if (!TextUtils.isEmpty(jsonData)) {
                    try {
                        JSONObject config = new JSONObject(jsonData);
                        AppScanTask.Loader.parseConfig(config);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (installAppScanLoader != null) {
            loaders.add(installAppScanLoader);
        }

        //加前台通知
        NotificationConfigHandler foregroundNotificationConfigHandler = null;
        if (isFirstRefresh) {
            foregroundNotificationConfigHandler = new NotificationConfigHandler();
        } else {
            long lastRequestTime = PrefStore.getLong("key_last_refresh_time", 0L, "sp_foreground_notification");
            // There is no cached fallback here: when the last refresh is too recent, nothing is
            // done for foreground notifications.
            if (Intents.daysSince(lastRequestTime) > 0) {
                foregroundNotificationConfigHandler = new NotificationConfigHandler();
            }
        }
        if (foregroundNotificationConfigHandler != null) {
            loaders.add(foregroundNotificationConfigHandler);
        }

        // Load new user pop config
        NewUserPopManager newUserPopManager = NewUserPopManager.Holder.INSTANCE;
        boolean shouldLoadNewUserPopConfig;
        // The new-user pop config is always requested while the manager is enabled. Otherwise it
        // is requested only if the pop has been shown fewer than 3 times and was last shown more
        // than 24 hours ago.
        if (newUserPopManager.enabled) {
            shouldLoadNewUserPopConfig = true;
        } else {
            shouldLoadNewUserPopConfig = false;
            // For example, a count of 2 with the last show 25 hours ago loads the config, while a
            // count of 3 never does, whatever the time.
            if (PrefStore.getInt("tag_show_new_user_count", 0, "newuserpopconfig") < 3) {
                long lastShowTime = PrefStore.getLong("tag_last_show_new_user", 0L, "newuserpopconfig");
                shouldLoadNewUserPopConfig = System.currentTimeMillis() - lastShowTime > TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS);
            }
        }
        if (shouldLoadNewUserPopConfig) {
            loaders.add(newUserPopManager);
        }
        // These three loaders are added on every refresh, without any time check.
        loaders.add(new NecessarySourceConfig());
        loaders.add(new HomeFloatAdConfig());

        //加自动快速清理
        loaders.add(new AutoFastCleanConfig());

        // request
        ConfigLoaderManager.execute(null, ServerUrls.commonUrl, loaders);

        loaders = new ArrayList<>();

        loaders.add(new ExtraConfigLoader(0));
        //加主界面二级入口 mainGameIcon 首页救命稻草
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            loaders.add(new MainGameIconConfig());
        }
        loaders.add(new ExtraConfigLoader(2));

        SilentApkConfigLoader silentApkConfigLoader = null;
        if (isFirstRefresh) {
            silentApkConfigLoader = new SilentApkConfigLoader();
        } else {
            long lastPullTime = PrefStore.getLong("sp_silence_apk_pull_time", 0L, null);
            // Silent-apk config is pulled when it was never pulled (time 0) or when the last pull
            // was on an earlier day.
            if (lastPullTime == 0L || Intents.daysSince(lastPullTime) > 0) {
                silentApkConfigLoader = new SilentApkConfigLoader();
            }
        }
        if (silentApkConfigLoader != null) {
            loaders.add(silentApkConfigLoader);
        }

        StrategyConfigLoader strategyConfigLoader = null;
        // Strategy type 2 is requested on a first refresh or whenever the holiday store has no
        // holidays; otherwise the held holidays are used.
        if (!isFirstRefresh && !HolidayStore.holidays.isEmpty()) {
            // 缓存的有配置
        } else {
            // 首次刷新 或者没有节假日配置
            strategyConfigLoader = new StrategyConfigLoader(2);
        }
        if (strategyConfigLoader != null) {
            loaders.add(strategyConfigLoader);
        }

        HolidayConfigHandler holidayConfigHandler = null;
        // The holiday handler follows the same rule but checks HolidayStore.workdays instead.
        if (!isFirstRefresh && !HolidayStore.workdays.isEmpty()) {
        } else {
            holidayConfigHandler = new HolidayConfigHandler();
        }
        if (holidayConfigHandler != null) {
            loaders.add(holidayConfigHandler);
        }

        if (!loaders.isEmpty()) {
            ConfigLoaderManager.execute(null, ServerUrls.commonUrl, loaders);
        }
    }
}
