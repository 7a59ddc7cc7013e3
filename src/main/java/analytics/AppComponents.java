/*
 * Supplies the callbacks, providers and configs that AppInitializer passes into module builders at
 * startup. The classes keep no fields of their own. When their module calls them they read or
 * write shared stores (feedback store, preferences, storage directory), build intents against the
 * application instance, or post work to the event bus. The battery callback defers its real work:
 * onInit posts BatteryCheckTask, which starts the power service only if monitoring is still
 * enabled when it runs.
 */
package analytics;

import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.galneto.cleaner.business.activity.MessageListActivity;
import com.galneto.cleaner.business.battery.BatteryPowerService;

import battery.BatteryListener;
import check.FeatureCheck;
import app.common.CoroutineUtils;
import feedback.FeedbackStore;
import app.launcher.ShortcutChecker;
import install.InstallConfig;
import listener.ModuleListener;
import msgbox.IntentProvider;
import prefs.PrefStore;
import report.ReportListener;
import stats.Analytics;
import task.EventBus;
import util.AdUtil;

import java.util.ArrayList;

/**
 * Компоненты, передаваемые в конфигурацию модулей при старте приложения.
 */
public final class AppComponents {

    /** Обратный вызов обработки отчётов. */
    public static final class ReportCallback implements ReportListener {
         /**
          * The log directory is the absolute path of the shared storage directory, the same path
          * createFeedConfig registers for scanning.
          */
         @Override public final String getLogDir() { return AdUtil.getStorageDir().getAbsolutePath(); }
        @Override public final String getToken() { return ""; }
        /**
         * Clearing and reporting both go through FeedbackStore.save: clearing saves an empty
         * string, a report saves its info text.
         */
        @Override public final void onClear() { FeedbackStore.save(""); }
        @Override public final void onReport(String info) { FeedbackStore.save(info); }
        @Override public final void onPause() {}
        @Override public final void onStart() {}
        @Override public final void onResume() {}
    }

    /** Поставщик интента списка сообщений. */
    public static final class MessageListIntentProvider implements IntentProvider {
        @Override @RequiresApi(api = 18)
        public final Intent createIntent() {
            int page = MessageListActivity.DEFAULT_PAGE;
            // The intent is built against CoroutineUtils.appInstance, so that field must already
            // be set when the message box asks for the intent.
            Intent intent = new Intent(CoroutineUtils.appInstance, MessageListActivity.class);
            intent.putExtra("from_box", true);
            return intent;
        }
        @Override public final void onOpen() {}
    }

    /** Обратный вызов системы управления батареей. */
    public static final class BatteryCallback implements BatteryListener {

        @Override
        public final void onInit() {
            // Starting the battery service is not done inside onInit but posted to the event bus
            // with a 3000 ms delay.
            EventBus.postDelayed(new BatteryCheckTask(), 3000L);
        }

        public final void startBatteryPowerService() {
            int value = BatteryPowerService.DEFAULT_VALUE;
            // The power-change intent with code 101 is started only when battery monitoring is
            // enabled, and startServiceSafely is used on every API level.
            if (ShortcutChecker.isBatteryMonitorEnabled()) {
                Intent intent = BatteryPowerService.createPowerChangeIntent(101);
                if (Build.VERSION.SDK_INT < 26) {
                    ShortcutChecker.startServiceSafely(intent);
                } else {
                    ShortcutChecker.startServiceSafely(intent);
                }
            }
        }

        /** Отложенный запуск сервиса батареи. */
        public static final class BatteryCheckTask implements Runnable {
            @Override
            public final void run() {
                int value = BatteryPowerService.DEFAULT_VALUE;
                // The check is repeated when the task runs, so turning monitoring off within the 3
                // second delay keeps the service from starting.
                if (ShortcutChecker.isBatteryMonitorEnabled()) {
                    BatteryPowerService.startPowerChangeService();
                }
            }
        }

        public final void logBatteryEvent(@NonNull String label) {
            // Every battery event is logged under the fixed category newbattery with the caller's
            // label.
            Analytics.getInstance().logEvent("newbattery", label);
        }
    }

    /** Конфигурация проверки с каталогом хранилища. */
    public static FeatureCheck createFeedConfig() {
        // Both scanning and cleaning are enabled, and the only path given is the storage
        // directory, resolved again each time this method runs.
        final FeatureCheck.Builder b = new FeatureCheck.Builder();
        b.enableScan();
        b.enableClean();
        b.setPaths(new ArrayList<String>() {{ add(AdUtil.getStorageDir().getAbsolutePath()); }});
        return b.build();
    }

    /** Поставщик времени установки приложения. */
    public static final class InstallTimeProvider implements InstallConfig.InstallTimeSource {
        /**
         * Returns -1 when the install time was never recorded; StartupTask writes this key on
         * first launch, while the pop-ad callback reads the same key with default 0.
         */
        @Override public final long getInstallTime() { return PrefStore.getLong("indtalled_time", -1L, null); }
    }

    /** Пустой слушатель событий. */
    public static final class NoopListener implements ModuleListener {}

}
