/*
 * androidx Observer whose behaviour is fixed by the type index given at construction. Types 0 and
 * 1 treat the target as a Kotlin Function1 and forward each changed value to it. Any other type
 * treats the target as an AdWareActivity and the value as a Set of AppInfoItem. An empty set
 * reports that everything was uninstalled; a non-empty set sets up the result banner ad and front
 * ad, turns each app into an AdWareItem, and refreshes the title and the adapter.
 */
package app.home.click;

import androidx.lifecycle.Observer;

import com.galneto.cleaner.business.adware.AdWareActivity;
import com.galneto.cleaner.home.fragment.HomeFragment;
import com.galneto.qnqlw.R;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.sdk.clean.PhotoClearOneCategoryActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

import app.adware.AdWareItem;
import app.adware.AdWareListener;
import app.ads2.AdLoaderController;
import scandata.AppInfoItem;
import collection.CollectionUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import stats.Analytics;

public final class MultiTypeObserver implements Observer {
    public final int observerType;
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        switch (this.observerType) {
            case 0:
                // A target that is not a Function1 fails here with ClassCastException, so the type
                // index must match the object passed as the target.
                Function1 function = (Function1)this.target;
                HomeFragment.Companion component0 = HomeFragment.companion;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 1:
                Function1 function2 = (Function1)this.target;
                int position = PhotoClearOneCategoryActivity.NONE_POSITION;
                Intrinsics.checkNotNullParameter(function2, "$tmp0");
                function2.invoke(obj);
                return;
            default:
                AdWareActivity activity = (AdWareActivity)this.target;
                Set set = (Set)obj;
                int mode = AdWareActivity.pageMode;
                Objects.requireNonNull(activity);
                // On an empty set, the log, analytics event and onAllUninstalled run and the
                // method returns before any ad setup, so no ad loader is created on this path.
                if (CollectionUtils.isEmpty(set)) {
                    Logger.log("jdl", "\u5168\u90e8\u88ab\u5378\u8f7d\u4e86");
                    Analytics.getInstance().logEvent("virus", "uninstall_done");
                    activity.onAllUninstalled();
                    return;
                }
                // The banner loader is built with auto refresh and auto load both off. Load
                // results go to an AdWareListener bound to the activity.
                AdBridgeLoader.Builder builder0 = new AdBridgeLoader.Builder();
                builder0.adPos = "danger_app_result_banner";
                builder0.activity = activity;
                builder0.context = activity;
                builder0.autoRefresh = false;
                builder0.autoLoadEnabled = false;
                builder0.loadCallback = new AdWareListener(activity);
                activity.adLoader = builder0.build();
                // The front ad controller reports finishing back to the activity and is preloaded
                // right away, before the list is built.
                activity.frontAdController = new AdLoaderController(activity, "adware_uninstall_complete_front_ad", "virus_ad", "clean_done");
                activity.frontAdController.setFinishCallback(activity);
                activity.frontAdController.preload();
                ArrayList arrayList = new ArrayList(set.size());
                for (Object obj2 : set) {
                    AppInfoItem item = (AppInfoItem)obj2;
                    // The Date constructor reads installTime as milliseconds since the epoch.
                    Date date0 = new Date(item.installTime);
                    // Install dates are formatted in the device's time zone. An install at 01:00 on
                    // the 2nd in UTC+8 shows the 2nd.
                    SimpleDateFormat simpleDateFormat0 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    simpleDateFormat0.setTimeZone(TimeZone.getDefault());
                   String time = simpleDateFormat0.format(date0);
                   AdWareItem adWareItem = new AdWareItem(item.appName, activity.getString(R.string.safety_adware_install_time,time), item.packageName, null, item.riskInfo);
                    arrayList.add(adWareItem);
                    // This flag is cleared on every item, so any non-empty set marks the result as
                    // not empty.
                    activity.isEmptyResult = false;
                }
                // The title count comes from the converted list; for example, three apps give a
                // count of 3.
                activity.titleText.setText(activity.getString(R.string.safety_live_adware_installed_title, arrayList.size()));
                com.galneto.cleaner.business.adware.AdWareAdapter adwareAdapter0 = activity.adapter;
                Objects.requireNonNull(adwareAdapter0);
                if (!CollectionUtils.isEmpty(arrayList)) {
                    // An adapter with no items simply takes the new list.
                    if (CollectionUtils.isEmpty(adwareAdapter0.items)) {
                        adwareAdapter0.items = arrayList;
                    } else {
                        // A leading item of view type 1 is carried over into the new list
                        AdWareItem adWareItem2 = adwareAdapter0.items.get(0);
                        // Example: an old list [header, a, b], where header has view type 1, and a
                        // new list [c] leave the adapter with [header, c]. Otherwise the old items
                        // are dropped.
                        if (adWareItem2.viewType != 1) {
                            adwareAdapter0.items = arrayList;
                        } else {
                            adwareAdapter0.items = arrayList;
                            arrayList.add(0, adWareItem2);
                        }
                    }
                    // The adapter now holds the same list object as arrayList, and a single full
                    // refresh redraws it.
                    adwareAdapter0.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }

    public MultiTypeObserver(Object fragment, int index) {
        this.observerType = index;
        this.target = fragment;
    }
}
