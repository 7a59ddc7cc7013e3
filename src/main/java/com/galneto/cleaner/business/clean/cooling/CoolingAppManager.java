package com.galneto.cleaner.business.clean.cooling;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ralrobex.sdk.whitelist.ProcessCleanWhiteListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.common.CoroutineUtils;
import logging.Logger;
import task.TaskScheduler;

/**
 * The apps the auto-cooling (AutoCoolingTask) keeps running: the ones ticked in the auto-cooling
 * settings (the process-clean whitelist, which boost and cooling keep too), this app, and the
 * home screens.
 */
public final class CoolingAppManager {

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
        Set<String> kept = ProcessCleanWhiteListActivity.getWhiteList();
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

    /** Ticks or unticks the app and keeps it in the whitelist or takes it out. */
    public synchronized void setSelected(AppItem item, boolean selected) {
        item.selected = selected;
        ProcessCleanWhiteListActivity.setWhiteListed(item.packageName, selected);
    }
}
