/*
 * Drives ad and common config loading. The shared scheduler decides whether to load at once or
 * after a random delay around midnight; either way the ad config load (DispatchTask type 1) and
 * refreshAllConfigs are posted to the event bus. Both end by asking SdkConfigurator to queue
 * MidEndCheckTask, whose counter starts the mid-end session on its second run. configureAdSdk sets
 * the four ad SDK ids from the given config, or from placeholder values when none is given, then
 * initialises the SDK.
 */
package analytics;

import android.text.TextUtils;

import ad.AdPlatform;
import adload.AdIds;
import adload.AdLoader;
import app.adsdk.AdSdkInitializer;
import daemon.Daemon;
import db.AdPlatforms;
import logging.Logger;
import random.RandomUtils;
import app.ads.GlobalCommonConfig;
import task.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public final class CommonConfig
{
    /**
     * The scheduler is shared with ConfigRefreshTask, ConfigLoadTask and MidnightInterruptTask; a
     * non-null task field marks a delayed load still waiting.
     */
    public static final MidnightDelayScheduler scheduler = new MidnightDelayScheduler();

    public static void refreshAllConfigs()
    {
        GlobalCommonConfig.INSTANCE.refreshConfigs(false);
        // Each of the two loaders queues one mid-end check, and MidEndCheckTask acts only when its
        // counter reaches 2, so the session starts after both have run.
        SdkConfigurator.scheduleMidEndCheck();
    }

    public static void loadAdConfig()
    {
        // loadConfig answers false once it has filled the ids; initAdSdk then runs and load receives that value.
        boolean configReady = AdSdkInitializer.loadConfig();
        if (!configReady) {
            AdSdkInitializer.initAdSdk();
        }
        AdPlatform config = AdPlatforms.getDefault();
        // The default platform is the only entry; a null default leaves the list empty, but load
        // still runs.
        List list = new ArrayList<>();
        if (config != null) {
            list.add(config);
        }
        AdLoader.getInstance().load(list, configReady);

        SdkConfigurator.scheduleMidEndCheck();
    }

    public static void configureAdSdk(AdIds adConfig)
    {
        Logger.info("ad_log", "data " + adConfig);
        String appId;
        String appKey;
        String channelId;
        String secret;

        // Without a remote config the placeholder values are used for all four ids.
        if (adConfig == null) {
            appId = "YOUR_AD_APP_ID";
            appKey = "YOUR_AD_APP_KEY";
            channelId = "YOUR_AD_CHANNEL_ID";
            secret = "YOUR_AD_SECRET";
        } else {
            Logger.debug("sdk", "使用云端id初始化");
            appId = adConfig.getAppId();
            appKey = adConfig.getAppKey();
            channelId = adConfig.getChannelId();
            secret = adConfig.getSecret();
        }
        // All four ids are set before initAdSdk is called.
        AdSdkInitializer.adAppId = appId;
        AdSdkInitializer.adSecret = secret;
        AdSdkInitializer.adChannelId = channelId;
        AdSdkInitializer.adAppKey = appKey;
        AdSdkInitializer.initAdSdk();
        Logger.debug("sdk", "config adsdk");
    }

    public static final class MidnightDelayScheduler
    {
        public ConfigLoadTask task;

        public static void scheduleConfigLoad(MidnightDelayScheduler scheduler)
        {
            Objects.requireNonNull(scheduler);
            String currentProcess = Daemon.currentProcess;
            Objects.requireNonNull(Daemon.Holder.instance);
            // Only the process named main always loads at once.
            boolean isMainProcess = TextUtils.equals(Daemon.currentProcess, "main");

            // Около полуночи неосновной процесс откладывает загрузку на случайное число секунд

            int delaySeconds;

            if (isMainProcess) {
                delaySeconds = 0;
            } else {
                Calendar cal = Calendar.getInstance();
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int minute = cal.get(Calendar.MINUTE);
                // The window is 23:59 through 00:01: at 00:01 a non-main process draws a delay
                // between 0 and 300 seconds, at 00:02 it loads at once, and a draw of 0 also loads
                // at once.
                if ((hour == 23 && minute == 59) || (hour == 0 && minute < 2)) {
                    delaySeconds = RandomUtils.nextInt(0, 300);
                } else {
                    delaySeconds = 0;
                }
            }

            // A delayed load records the shared ConfigLoadTask in scheduler.task so
            // MidnightInterruptTask can cancel the wait; a draw of 120 seconds posts it 120000 ms
            // later.
            if (delaySeconds > 0) {
                Logger.debug("GlobalCommonConfig", "commonConfig!!! midnight delay second load config :" + delaySeconds);
                ConfigLoadTask task = ConfigLoadTask.instance;
                scheduler.task = task;
                EventBus.postDelayed(task, (long) (delaySeconds * 1000));
            } else {
                // The immediate path posts the same two jobs, in the same order, as
                // ConfigLoadTask.run.
                EventBus.post(DispatchTask.loadConfigTask);
                EventBus.post(CommonConfig::refreshAllConfigs);
            }
        }
    }
}
