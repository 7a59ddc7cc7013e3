/*
 * Runs as a timer job that may start automatic cooling when the device is hot. Each run checks the
 * auto-cooling switch and the privacy or init state, then compares the current temperature with
 * the stored threshold. When the threshold is reached, it builds a package list and hands it to
 * the task scheduler, along with the owning CoolingAppManager's listener. The list holds the
 * manager's selected items, then its extra packages, then any home launcher packages not already
 * in it. The task shares state with that manager: it sets the manager's coolingTriggered flag and
 * may load the manager's items.
 */
package app.cooling2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.galneto.cleaner.application.ClearApplication;
import com.galneto.cleaner.business.clean.cooling.CoolingAppManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import java.util.TimerTask;

import app.common.CoroutineUtils;
import logging.Logger;
import prefs.PrefStore;
import state.AppState;
import task.TaskScheduler;
import tools.Intents;
import tools.TemperatureUtils;

public final class AutoCoolingTask extends TimerTask {
    public final CoolingAppManager owner;

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        CoolingAppManager coolingAppManager = this.owner;
        Objects.requireNonNull(coolingAppManager);
        // The switch defaults to false, so a run does nothing until the user has turned auto
        // cooling on.
        if (!PrefStore.getBoolean("auto_cooling_threshold_switch", false, null)) {
            return;
        }
        // The run goes on if either the privacy terms are accepted or app init is done; it stops
        // only when both are false.
        if (!ClearApplication.isPrivacyAccepted() && !AppState.initDone) {
            Logger.d("AutoCool", "cooling: no agree splash privacy no init trash");
            return;
        }
        // The default threshold is 35. The temperature is cut to an int before the check, so 34.9
        // becomes 34 and does not trigger at 35.
        int i = PrefStore.getInt("auto_cooling_threshold_value", 35, null);
        int temperature = (int) TemperatureUtils.getCurrentTemperature();
        if (temperature >= i) {
            coolingAppManager.coolingTriggered = true;
            Logger.i("AutoCool", "Temp threshold cooling current=" + temperature + " thrshold=" + i);
            // Today's date is written only when it differs from the stored one, so the key holds
            // the last day a run passed the threshold.
            String string = PrefStore.getString("last_send_auto_cooling_day", "", null);
            String format = Intents.formatDate(new Date());
            if (!format.equals(string)) {
                PrefStore.putString("last_send_auto_cooling_day", format, null);
            }
            ArrayList<String> arrayList = new ArrayList<>();
            // Items are loaded on demand, only when the manager's list is still empty at trigger
            // time.
            if (coolingAppManager.items.isEmpty()) {
                coolingAppManager.loadItems();
            }
            Iterator<CoolingAppManager.AppItem> it2 = coolingAppManager.items.iterator();
            while (it2.hasNext()) {
                CoolingAppManager.AppItem next = it2.next();
                if (next.selected) {
                    arrayList.add(next.packageName);
                }
            }
            // Extra packages are appended without a duplicate check, unlike the launcher packages
            // added below.
            arrayList.addAll(coolingAppManager.extraPackages);
            // collect the packages of the home launchers
            ArrayList<String> arrayList2 = new ArrayList<>();
            // If the launcher lookup throws, the error is logged and cooling still starts with the
            // packages gathered so far.
            try {
                PackageManager packageManager = CoroutineUtils.appInstance.getPackageManager();
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                // Flag 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that can
                // handle the default home intent are counted.
                for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 65536)) {
                    arrayList2.add(resolveInfo.activityInfo.packageName);
                }
            } catch (Throwable th) {
                Logger.e("AutoCool", th);
            }
            for (String str : arrayList2) {
                if (!arrayList.contains(str)) {
                    arrayList.add(str);
                }
            }
            TaskScheduler.getInstance().startAutoCooling(coolingAppManager.listener, arrayList);
        }
    }

    public AutoCoolingTask(CoolingAppManager coolingAppManager) {
        this.owner = coolingAppManager;
    }
}
