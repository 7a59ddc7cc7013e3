package com.galneto.cleaner.business.clean.cooling;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.common.CoroutineUtils;
import logging.Logger;
import prefs.PrefStore;
import task.TaskScheduler;

/**
 * The apps the auto-cooling (AutoCoolingTask) keeps running: the ones ticked in the auto-cooling
 * settings, this app, and the home screens.
 */
public final class CoolingAppManager {
    private static final String KEY_KEPT = "auto_cooling_kept_apps";

    public static final class AppItem {
        public final String packageName;
        public final CharSequence label;
        /** Kept running by the auto-cooling. */
        public boolean selected;

        public AppItem(String packageName, CharSequence label, boolean selected) {
            this.packageName = packageName;
            this.label = label;
            this.selected = selected;
        }
    }

    private static CoolingAppManager instance;

    /** The installed apps (loadItems fills it). */
    public final List<AppItem> items = new ArrayList<>();
    /** Packages always kept (this app). */
    public final List<String> extraPackages = new ArrayList<>();
    /** Set when the last check found the phone too hot. */
    public volatile boolean coolingTriggered;
    public final TaskScheduler.CoolingListener listener = stopped -> {
        coolingTriggered = false;
        Logger.i("AutoCool", "auto cooling stopped " + stopped.size() + " apps");
    };

    private CoolingAppManager() {
        extraPackages.add(CoroutineUtils.appInstance.getPackageName());
    }

    public static synchronized CoolingAppManager getInstance() {
        if (instance == null) {
            instance = new CoolingAppManager();
        }
        return instance;
    }

    /** Fills items with the installed non-system apps, ticked as saved. */
    public synchronized void loadItems() {
        Context context = CoroutineUtils.appInstance;
        PackageManager pm = context.getPackageManager();
        Set<String> kept = getKeptPackages();
        List<AppItem> loaded = new ArrayList<>();
        for (ApplicationInfo ai : pm.getInstalledApplications(0)) {
            if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || ai.packageName.equals(context.getPackageName())) {
                continue;
            }
            loaded.add(new AppItem(ai.packageName, pm.getApplicationLabel(ai), kept.contains(ai.packageName)));
        }
        Collections.sort(loaded, (a, b) -> a.label.toString().compareTo(b.label.toString()));
        items.clear();
        items.addAll(loaded);
    }

    public static Set<String> getKeptPackages() {
        String saved = PrefStore.getString(KEY_KEPT, "", null);
        Set<String> out = new HashSet<>();
        if (!TextUtils.isEmpty(saved)) Collections.addAll(out, saved.split(","));
        return out;
    }

    /** Ticks or unticks the app and saves the ticked ones. */
    public synchronized void setSelected(AppItem item, boolean selected) {
        item.selected = selected;
        Set<String> kept = getKeptPackages();
        if (selected) kept.add(item.packageName);
        else kept.remove(item.packageName);
        PrefStore.putString(KEY_KEPT, TextUtils.join(",", kept), null);
    }
}
