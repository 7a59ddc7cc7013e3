/*
 * Lists the install packages found by a shared trash scanner under an installed header and an
 * uninstalled header, and deletes the ones the user selects. startLoad checks storage permission,
 * then startScan registers scanCallback and clearCallback on the scanner and starts it.
 * onAllTaskEnd builds the grouped list, or opens the result page at once when nothing is found.
 * beforeClean can put a confirm dialog or a reward video in front of the clean task, and
 * onCleanClick deletes the files itself and drives clearCallback by hand. packageChangeReceiver
 * drops the packages of any app installed meanwhile and regroups the list, and openResultPage
 * passes the counters on to the result screen and closes this one.
 */
package com.galneto.cleaner.business.app.activity;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import clear.sdk.api.i.IClear;
import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashInfo;

import com.galneto.cleaner.business.app.adapter.InstallPkgAdapter;
import com.galneto.cleaner.business.m.RewardVideoResultContract;
import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity;
import com.galneto.qnqlw.R;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.appmanage.pkgclean.BaseInstallPkgAdapter;
import com.talrobex.function.appmanage.pkgclean.BaseInstallPkgCleanActivity;
import com.talrobex.function.appmanage.pkgclean.InstallPkgLoadingView;
import com.talrobex.function.splash.SplashAdCallback;

import logging.Logger;

import app.cooling.ElapsedTimeSource;

import app.common.CoroutineUtils;

import collection.CollectionUtils;

import app.ads2.AdLoaderController;

import fb.PackageCache;

import hc.HeaderItem;
import hc.ListItem;

import app.callbacks.CleanCallbacks;

import stats.Analytics;

import m3.ScanSetup;
import m4.FeatureGate;

import permission.PermissionChecker;

import vip.VipEnvironment;

import app.adware.ClickHandler;

import t4.InstallPkgItem;
import t4.InstallPkgPresenter;

import task.TaskFinisher;
import u4.InstallPkgHelper;

import task.EventBus;

import x3.TrashScanner;

import app.clean.actions.ActionClickListener;

import xb.AppUtils;
import text.SizeFormatter;

import app.dialog3.ConfirmDialog;

import z5.StatManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the permission listener and the finish callback of the clean-done
 * ad. The callbacks below read the base class's adapter, cleanButton, countText, sizeText, tipText
 * and loadingView.
 */
public class InstallPkgCleanActivity extends BaseInstallPkgCleanActivity<InstallPkgItem> implements InstallPkgPresenter.View, SplashAdCallback, PermissionChecker.Listener , AdLoaderController.AdFinishCallback {
    /**
     * presenter.view is set to this activity in initData, and the receiver and scanCallback cast
     * it back to InstallPkgCleanActivity, so they rely on initData having run first.
     */
    public InstallPkgPresenter presenter = new InstallPkgPresenter();
    public PermissionChecker permissionChecker;

    /**
     * Scanner used to scan and clean the install packages
     */
    public TrashScanner trashScanner;
    public int selectedIndex = -1;
    public boolean resultPageShown = false;
    public int deleteCount = 0;
    public long deleteSize = 0;

    public static final int DEFAULT_STATE = 0;
    public InstallPkgHelper installPkgHelper;
    public AdLoaderController cleanDoneAd;

    /**
     * Set only in the reward video branch of beforeClean and read by the launcher's result
     * callback. A later clean request overwrites an earlier one that is still pending.
     */
    public TaskFinisher pendingCleanCallback;
    public final ActivityResultLauncher<Void> rewardVideoLauncher;

    public InstallPkgCleanActivity() {
        // registerForActivityResult must be called before the activity reaches the started state,
        // so the launcher is built in the constructor and not in onSafeCreate.
        rewardVideoLauncher = registerForActivityResult(
                new RewardVideoResultContract(),
                success -> {
                    // 只有当结果为 true 时，才执行原始的清理回调
                    if (success && pendingCleanCallback != null) {
                        pendingCleanCallback.finish();
                    }
                }
        );
    }

    @Override
    public final void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        Analytics.getInstance().event("apkclean_ad", "scan_page_show");
    }

    @Override
    public final void beforeClean(@NonNull TaskFinisher clean) {
        if (FeatureGate.isEnabled()) {
            NullResultAction cancelAction = new NullResultAction();
            ClickConfirmAction confirmAction = new ClickConfirmAction(clean);
            ConfirmDialog.Params params = new ConfirmDialog.Params();
            params.cancelable = true;
            params.messageRes = R.string.confirm_content;
            params.cancelTextRes = R.string.confirm_cancel;
            params.confirmTextRes = R.string.confirm_confirm;
            params.cancelListener = new ActionClickListener(cancelAction, 0);
            params.confirmListener = new ClickHandler(confirmAction, 1);
            new ConfirmDialog(this, params).show();
        } else if (VipEnvironment.VIP_ENABLED && !VipEnvironment.INSTANCE.isVipUser()) {
            this.pendingCleanCallback = clean;
            rewardVideoLauncher.launch(null); // 正常启动它
        } else {
            clean.finish();
        }
    }

    /**
     * Creates the static shared scanner on first use with double-checked locking, then raises its
     * reference count. It registers this screen's callbacks before calling scan, so the scan's
     * onStart and onAllTaskEnd reach this screen.
     */
    public final void startScan() {
        String simpleName = TrashScanner.class.getSimpleName();
        ScanSetup.ensureInit();
        Application application = CoroutineUtils.appInstance;
        // lazily create the shared scanner instance
        if (TrashScanner.instance == null) {
            synchronized (TrashScanner.class) {
                if (TrashScanner.instance == null) {
                    TrashScanner.instance = new TrashScanner(application, simpleName);
                }
            }
        }
        TrashScanner.refCount.incrementAndGet();
        trashScanner = TrashScanner.instance;
        trashScanner.registerCallback(scanCallback, clearCallback, null);
        trashScanner.scan();
    }

    @Override
    public final void requestPermission() {
        // Asks for READ_EXTERNAL_STORAGE with request code 1024, which onRequestPermissionsResult
        // checks for. When the permission is already granted, the scan starts at once.
        if (ContextCompat.checkSelfPermission(InstallPkgCleanActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1024);
        } else {
            startScan();
        }
    }

    @Override
    public final void startLoad() {
        // The PermissionChecker is tried first. This screen falls back to its own storage request
        // only when checkAndRequest returns false, and onResume forwards resume to this checker.
        permissionChecker = new PermissionChecker(this);
        permissionChecker.listener = this;
        if (!permissionChecker.checkAndRequest()) {
            requestPermission();
        }
    }

    @Override
    public final void initData() {
        // Wires the presenter to this view and preloads the clean-done ad, so it can be ready when
        // clearCallback.onFinish asks for it. The ad controller reports back through onFinish2
        // because this activity is its finish callback.
        presenter.view = this;
        StatManager.getInstance().setPageType(15);

        cleanDoneAd = new AdLoaderController(this,
                "apk_clean_complete_front_ad",
                "apkclean_ad",
                "clean_done");
        cleanDoneAd.setFinishCallback(this);
        cleanDoneAd.preload();
    }

    @Override
    public final void onFinish2() {
        // Runs when the clean-done ad finishes. openResultPage ignores calls after the first, so
        // reaching it from both paths is harmless.
        openResultPage();
    }

    @Override
    public final void initNaviBar(NaviBar navi) {
        navi.setTitle(getString(R.string.installation_package_cleanup_title));
    }

    @Override
    public final boolean toggleUninstalled(List<ListItem> items, HeaderItem header) {
        boolean hasChanged = false;
        for (ListItem item : items) {
            if (!(item instanceof InstallPkgItem)) {
                continue;
            }
            InstallPkgItem uninstallPkgItem = (InstallPkgItem) item;
            if (uninstallPkgItem.isInstalled()) {
                continue;
            }
            // An item flips only when its selection differs from the header: either the header is
            // checked and the item is not, or the header is unchecked and the item is selected.
            boolean checked1 = header.checked && !uninstallPkgItem.selected;
            boolean uncheck1 = !header.checked && uninstallPkgItem.selected;
            if (checked1 || uncheck1) {
                hasChanged = true;
                uninstallPkgItem.selected = !uninstallPkgItem.selected;
            }
        }
        return hasChanged;
    }

    @Override
    public final boolean toggleInstalled(List<ListItem> items, HeaderItem header) {
        boolean hasChanged = false;
        for (ListItem item : items) {
            if (!(item instanceof InstallPkgItem)) {
                continue;
            }
            InstallPkgItem uninstallPkgItem = (InstallPkgItem) item;
            if (!uninstallPkgItem.isInstalled()) {
                continue;
            }
            boolean checked1 = header.checked && !uninstallPkgItem.selected;
            boolean uncheck1 = !header.checked && uninstallPkgItem.selected;
            if (checked1 || uncheck1) {
                hasChanged = true;
                uninstallPkgItem.selected = !uninstallPkgItem.selected;
            }
        }

        return hasChanged;
    }

    @Override
    public final void updateCleanButton() {
        for (ListItem it : adapter.items) {
            if (it instanceof HeaderItem) {
                if (((HeaderItem) it).checked) {
                    cleanButton.setEnabled(true);
                    return;
                }
            } else if (it instanceof InstallPkgItem && ((InstallPkgItem) it).selected) {
                cleanButton.setEnabled(true);
                return;
            }
        }
        cleanButton.setEnabled(false);
    }

    @Override
    public final BaseInstallPkgAdapter<InstallPkgItem> createAdapter() {
        return new InstallPkgAdapter();
    }

    @Override
    public final BroadcastReceiver getPackageReceiver() {
        return packageChangeReceiver;
    }

    @Override
    public final void onCleanClick() {
        Analytics.getInstance().event("apk_clean", "clean");
        List<ListItem> items = adapter.items;
        List<TrashInfo> deleteInfos = new ArrayList<>();
        for (ListItem item : items) {
            if (item instanceof InstallPkgItem) {
                InstallPkgItem installPkgItem = (InstallPkgItem) item;
                // Keeps the scanner's own selection in step with the list: onCheckedChanged is
                // called only when the item's selected flag and its TrashInfo's isSelected
                // disagree.
                if (installPkgItem.selected != installPkgItem.info.isSelected) {
                    trashScanner.onCheckedChanged(installPkgItem.info);
                }
                if (installPkgItem.selected) {
                    deleteInfos.add(installPkgItem.info);
                }
            }
        }
        // onStart resets the callback's counters, so it has to run before the deletions report
        // progress.
        clearCallback.onStart();
        for (TrashInfo trashInfo : deleteInfos) {
            // Entries with an empty path, a missing file or a failed delete are skipped, so they
            // add to neither deleteCount nor deleteSize.
            if (!TextUtils.isEmpty(trashInfo.path)) {
                File file = new File(trashInfo.path);
                if (file.exists() && file.delete()) {
                    CleanCallbacks.record(trashInfo.path);
                    clearCallback.onProgressUpdate(0, 0, trashInfo);
                }
            }
        }
        // The deletions above finish before this line, yet onFinish is posted with a delay, so the
        // cleaning animation started in clearCallback.onStart stays on screen.
        EventBus.postDelayed(finishRunnable, autoFinishDelay.getElapsedTime() + 1000L);
    }

    /**
     * Ends the clean through clearCallback.onFinish, which copies the counters onto the activity
     * and then either leaves the page to the ad or opens the result page.
     */
    public Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            clearCallback.onFinish(true);
        }
    };


    /**
     * readTimeMillis is fixed at 3000 ms, so the time this source reports does not depend on
     * anything measured.
     */
    public ElapsedTimeSource autoFinishDelay = new ElapsedTimeSource(1) {
        @Override
        public final long readTimeMillis() {
            return 3000L;
        }
    };

    public BroadcastReceiver packageChangeReceiver = new BroadcastReceiver() {
        // Acts only on PACKAGE_ADDED with a non-empty package name. It drops the list items of
        // that package, recounts both groups to refresh their header titles and check states, and
        // then rebuilds the list with the installed group first. A list left empty sends the user
        // to the result page.
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseInstallPkgAdapter<InstallPkgItem> pkgAdapter = adapter;
            String action = intent.getAction();
            Uri data = intent.getData();
            // Package broadcasts carry the name in a package URI, whose scheme-specific part is
            // the bare package name; without data there is nothing to match.
            if (data == null) {
                return;
            }
            String packageName = data.getSchemeSpecificPart();
            if (TextUtils.isEmpty(packageName)
                    || !TextUtils.equals(action, "android.intent.action.PACKAGE_ADDED")) {
                return;
            }
            PackageCache.invalidate("");
            Logger.log("install_pkg_clean", "new package installed : " + packageName);
            List<ListItem> items = pkgAdapter.items;
            // drop the packages of the app that has just been installed
            for (int i = items.size() - 1; i >= 0; i--) {
                ListItem item = items.get(i);
                if (item instanceof InstallPkgItem) {
                    InstallPkgItem pkgItem = (InstallPkgItem) item;
                    if (packageName.equalsIgnoreCase(pkgItem.info.packageName)) {
                        pkgAdapter.removeItem(i);
                        CleanCallbacks.record(pkgItem.info.path);
                    }
                }
            }
            // A second pass counts the items that are left. totalCount and totalSize later feed
            // the summary texts at the bottom.
            long totalSize = 0L;
            HeaderItem uninstalledHeader = null;
            HeaderItem installedHeader = null;
            int installedCount = 0;
            int installedSelected = 0;
            int totalCount = 0;
            int uninstalledCount = 0;
            int uninstalledSelected = 0;
            for (int i = 0; i < items.size(); i++) {
                ListItem item = items.get(i);
                if (item instanceof HeaderItem) {
                    HeaderItem header = (HeaderItem) item;
                    if (header.installedGroup) {
                        installedHeader = header;
                    } else {
                        uninstalledHeader = header;
                    }
                } else if (item instanceof InstallPkgItem) {
                    totalCount++;
                    InstallPkgItem pkgItem = (InstallPkgItem) item;
                    totalSize += pkgItem.info.size;
                    if (pkgItem.isInstalled()) {
                        installedCount++;
                        if (pkgItem.selected) {
                            installedSelected++;
                        }
                    } else {
                        uninstalledCount++;
                        if (pkgItem.selected) {
                            uninstalledSelected++;
                        }
                    }
                }
            }
            // check state: 112 none selected, 113 all selected, 114 partly selected
            if (installedCount == 0) {
                // A group with no packages left loses its header. If that header was never found,
                // remove is given null and the list stays unchanged.
                items.remove(installedHeader);
            } else if (installedHeader != null) {
                // For example, an installed group with 3 items, 1 of them selected, gets a title
                // built from 3 and checkState 114.
                installedHeader.title = CoroutineUtils.appInstance.getString(R.string.installed_app_count, "" + installedCount);
                if (installedSelected == 0) {
                    installedHeader.checkState = 112;
                } else if (installedSelected == installedCount) {
                    installedHeader.checkState = 113;
                } else {
                    installedHeader.checkState = 114;
                }
            }
            if (uninstalledCount == 0) {
                items.remove(uninstalledHeader);
            } else if (uninstalledHeader != null) {
                uninstalledHeader.title = CoroutineUtils.appInstance.getString(R.string.uninstalled_app_count, "" + uninstalledCount);
                if (uninstalledSelected == 0) {
                    uninstalledHeader.checkState = 112;
                } else if (uninstalledSelected == uninstalledCount) {
                    uninstalledHeader.checkState = 113;
                } else {
                    uninstalledHeader.checkState = 114;
                }
            }
            // In the regrouping pass, headers are told apart by their title text and not by
            // installedGroup. A title containing the escaped marker string becomes installedTitle,
            // and any other non-empty title becomes uninstalledTitle.
            if (items.size() != 0) {
                List<ListItem> installedItems = new ArrayList<>();
                List<ListItem> uninstalledItems = new ArrayList<>();
                HeaderItem installedTitle = null;
                HeaderItem uninstalledTitle = null;
                for (int i = 0; i < items.size(); i++) {
                    ListItem item = items.get(i);
                    if (item instanceof HeaderItem) {
                        HeaderItem header = (HeaderItem) item;
                        if (!TextUtils.isEmpty(header.title)) {
                            if (header.title.contains("\u5df2\u5b89\u88c5")) {
                                installedTitle = header;
                            } else {
                                uninstalledTitle = header;
                            }
                        }
                    } else if (item instanceof InstallPkgItem) {
                        if (((InstallPkgItem) item).isInstalled()) {
                            installedItems.add(item);
                        } else {
                            uninstalledItems.add(item);
                        }
                    }
                }
                // The list is rebuilt in a fixed order, installed group first. A group is added
                // back only if it has items and a header was matched for it above.
                items.clear();
                if (!CollectionUtils.isEmpty(installedItems) && installedTitle != null) {
                    installedTitle.title = CoroutineUtils.appInstance.getString(R.string.installed_app_count, "" + installedItems.size());
                    items.add(installedTitle);
                    items.addAll(installedItems);
                }
                if (!CollectionUtils.isEmpty(uninstalledItems) && uninstalledTitle != null) {
                    uninstalledTitle.title = CoroutineUtils.appInstance.getString(R.string.uninstalled_app_count, "" + uninstalledItems.size());
                    items.add(uninstalledTitle);
                    items.addAll(uninstalledItems);
                }
                pkgAdapter.notifyDataSetChanged();
                // The clean button then follows whether any package item is still selected. Unlike
                // updateCleanButton, this test ignores the header flags.
                boolean anySelected = false;
                for (ListItem item : items) {
                    if (item instanceof InstallPkgItem && ((InstallPkgItem) item).selected) {
                        anySelected = true;
                        break;
                    }
                }
                InstallPkgPresenter.View presenterView = presenter.view;
                if (presenterView != null) {
                    ((InstallPkgCleanActivity) presenterView).cleanButton.setEnabled(anySelected);
                }
            } else {
                // Removing the last package empties the list, which ends the screen the same way a
                // finished clean does.
                InstallPkgCleanActivity page = (InstallPkgCleanActivity) presenter.view;
                Logger.info("fzp", "toResultPage");
                page.openResultPage();
            }
            InstallPkgCleanActivity page = (InstallPkgCleanActivity) presenter.view;
            // The summary uses totalCount and totalSize from the counting pass, so they already
            // exclude the removed package.
            String countString = CoroutineUtils.appInstance.getString(R.string.install_pkg_count, "" + totalCount);
            String sizeString = CoroutineUtils.appInstance.getString(R.string.install_pkg_total_size, "" + SizeFormatter.format(totalSize));
            page.countText.setText(countString);
            page.sizeText.setText(sizeString);
        }
    };


    /**
     * Only onStart and onAllTaskEnd act, and the logging onFoundJunk only logs. scanFinished is
     * cleared when a scan starts and set again when a scan completes.
     */
    public IClear.ICallbackScan scanCallback = new IClear.ICallbackScan() {
        @Override
        public void onStart() {
            scanFinished = false;
            showScanning();
            Logger.log("install_pkg_clean", "scan onStart()");
        }

        @Override
        public void onProgressUpdate(int progress, int total, String path) {

        }

        @Override
        public void onSingleTaskEnd(int group, long size, long count) {

        }

        @Override
        public void onAllTaskEnd(boolean cancelledOnDemand) {
            Logger.log("install_pkg_clean", "scan onAllTaskEnd()", cancelledOnDemand);
            // A destroyed screen or a scan cancelled on demand returns here and leaves
            // scanFinished false.
            if (destroyed || cancelledOnDemand) {
                return;

            }
            // Flattens the TrashInfo lists of all categories into one list, skipping the empty
            // ones.
            List<TrashCategory> categoryList = trashScanner.getCategoryList();
            List<TrashInfo> trashInfos = new ArrayList<>();
            for (TrashCategory category : categoryList) {
                ArrayList<TrashInfo> trashInfoList = category.trashInfoList;
                if (!CollectionUtils.isEmpty(trashInfoList)) {
                    trashInfos.addAll(trashInfoList);
                }
            }
            // When the scan found nothing, the result page opens at once with both counters still
            // at zero.
            if (CollectionUtils.isEmpty(trashInfos)) {
                InstallPkgCleanActivity page = (InstallPkgCleanActivity) presenter.view;
                Logger.info("fzp", "toResultPage");
                page.openResultPage();
            } else {
                List<ListItem> newItems = new ArrayList<>();
                List<ListItem> installedItems = new ArrayList<>();
                List<ListItem> uninstalledItems = new ArrayList<>();
                long totalSize = 0L;
                int installedSelected = 0;
                int uninstalledSelected = 0;
                for (TrashInfo info : trashInfos) {
                    // Each item starts with the scanner's preselection, and preselected infos are
                    // also passed to onCheckedChanged.
                    InstallPkgItem pkgItem = new InstallPkgItem(info);
                    if (info.isSelected) {
                        trashScanner.onCheckedChanged(info);
                    }
                    pkgItem.selected = info.isSelected;
                    totalSize += info.size;
                    // An info joins the installed group when its package is installed on the
                    // device or its dataType is 2. Everything else goes to the uninstalled group.
                    if (AppUtils.isAppInstalled(info.packageName) || info.dataType == 2) {
                        installedItems.add(pkgItem);
                        if (info.isSelected) {
                            installedSelected++;
                        }
                    } else {
                        uninstalledItems.add(pkgItem);
                        if (info.isSelected) {
                            uninstalledSelected++;
                        }
                    }
                }
                if (installedItems.size() != 0) {
                    // Each non-empty group gets a header whose title carries the group's size; its
                    // second argument is true here and false for the uninstalled group. checkState
                    // follows the none/all/partly rule used in the receiver, so 5 installed items
                    // with all 5 selected give 113.
                    HeaderItem header = new HeaderItem(CoroutineUtils.appInstance.getString(R.string.installed_app_count, "" + installedItems.size()),
                            true);
                    if (installedSelected == 0) {
                        header.checkState = 112;
                    } else if (installedSelected == installedItems.size()) {
                        header.checkState = 113;
                    } else {
                        header.checkState = 114;
                    }
                    newItems.add(header);
                    if (installedItems.size() != 0) {
                        newItems.addAll(installedItems);
                    }
                }
                if (uninstalledItems.size() != 0) {
                    HeaderItem header = new HeaderItem(CoroutineUtils.appInstance.getString(R.string.uninstalled_app_count, "" + uninstalledItems.size()),
                            false);
                    if (uninstalledSelected == 0) {
                        header.checkState = 112;
                    } else if (uninstalledSelected == uninstalledItems.size()) {
                        header.checkState = 113;
                    } else {
                        header.checkState = 114;
                    }
                    newItems.add(header);
                    if (uninstalledItems.size() != 0) {
                        newItems.addAll(uninstalledItems);
                    }
                }
                // The adapter's contents are replaced in place, keeping the same list object that
                // the receiver and updateCleanButton read. The list and its count and size summary
                // are then shown.
                InstallPkgCleanActivity page = (InstallPkgCleanActivity) presenter.view;
                BaseInstallPkgAdapter<InstallPkgItem> pkgAdapter = page.adapter;
                List<ListItem> items = pkgAdapter.items;
                if (newItems != items) {
                    items.clear();
                    pkgAdapter.items.addAll(newItems);
                }
                pkgAdapter.notifyDataSetChanged();
                page.showResultList();
                // The count covers both groups together, so 2 installed plus 4 uninstalled shows
                // 6.
                String countString = CoroutineUtils.appInstance.getString(R.string.install_pkg_count,
                        "" + (uninstalledItems.size() + installedItems.size()));
                String sizeString = CoroutineUtils.appInstance.getString(R.string.install_pkg_total_size, "" + SizeFormatter.format(totalSize));
                page.countText.setText(countString);
                page.sizeText.setText(sizeString);
            }
            scanFinished = true;
        }

        @Override
        public void onFoundJunk(int group, long size, long count, TrashInfo trashInfo) {

        }

        @Override
        public void onFoundJunk(long total, long foundCount, TrashInfo trashInfo) {
            Logger.log("install_pkg_clean", " path = " + trashInfo.path);
        }
    };

    /**
     * Keeps its own deleteCount and deleteSize, which onStart resets and each onProgressUpdate
     * raises. onFinish copies them to the activity's fields of the same name, which openResultPage
     * sends on.
     */
    public IClear.ICallbackClear clearCallback = new IClear.ICallbackClear() {
        public int deleteCount = 0;
        public long deleteSize = 0;

        @Override
        public void onStart() {
            if (destroyed) {
                return;
            }
            scanFinished = false;
            Logger.log("install_pkg_clean", "clear onStart() called");
            deleteCount = 0;
            deleteSize = 0;
            showCleaning();
            // start the deleting animation once
            if (!loadingView.loading) {
                loadingView.mode = 11;
                loadingView.prepare();
                loadingView.loading = true;
                EventBus.post(loadingView);
            }
            // The tip text resource comes from a different R class than the rest of this screen
            // uses.
            tipText.setText(com.talrobex.function.R.string.installation_package_cleaning);
            tipText.setVisibility(View.VISIBLE);
            Analytics.getInstance().event("apk_clean", "clean_animation");
        }

        @Override
        public void onFinish(boolean isAccelerate) {
            // On a destroyed screen onFinish does nothing, and no result page is opened.
            if (destroyed) {
                return;

            }
            InstallPkgCleanActivity.this.deleteCount = deleteCount;
            InstallPkgCleanActivity.this.deleteSize = deleteSize;
            // When the ad controller exists, the result page opens now only if preloadFirstAd
            // returns false; otherwise it is left to onFinish2.
            if (cleanDoneAd != null) {
                if (!cleanDoneAd.preloadFirstAd()) {
                    openResultPage();
                }
            } else {
                openResultPage();
            }
        }

        @Override
        public void onProgressUpdate(int totalCount, int progress, TrashInfo trashInfo) {
            Logger.log("install_pkg_clean", "删除" + trashInfo.packageName);
            // For example, three deleted files of 2, 3 and 5 MB give deleteCount 3 and a
            // deleteSize equal to 10 MB in bytes.
            deleteCount += 1;
            deleteSize += trashInfo.size;
        }
    };

    /**
     * Opens the clean result page, only once
     */
    public final void openResultPage() {
        // The scan, receiver, clean and ad paths can all reach this method. The flag turns every
        // call after the first into a no-op, even before finish takes effect.
        if (resultPageShown) {
            return;
        }
        resultPageShown = true;

        Bundle data = new Bundle();
        // The extras carry the counters from the last clean, which stay 0 when the page opens
        // after an empty scan. Page type 15 matches the value set in initData.
        data.putInt("extra_install_pkg_delete_count", deleteCount);
        data.putLong("extra_install_pkg_delete_size", deleteSize);
        data.putInt("extra_page_type", 15);
        data.putString("extra_stat_prefix", "clean_done");

        startActivity(CommonResultAnimActivity.createIntent(InstallPkgCleanActivity.this, data));
        finish();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Exceptions thrown by startScan or finish are caught and printed here, so they do not
        // escape the permission callback.
        try {
            // A denial, an empty grantResults or another request code closes the screen.
            if (requestCode == 1024 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean needsStatusBarTint() {
        return false;
    }

    @Override
    public final boolean needsTransparentStatusBar() {
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Forwards resume to the checker created in startLoad; before startLoad runs, the checker
        // is still null.
        if (permissionChecker != null) {
            permissionChecker.resume();
        }
    }

    @Override
    public final void onDestroy() {
        // Unregisters both callbacks before destroying the scanner, so no scan or clear event
        // reaches this closed screen. The ad controller is destroyed and then set to null, so it
        // is not used again.
        super.onDestroy();
        if (trashScanner != null) {
            trashScanner.unregisterCallback(scanCallback, clearCallback);
            trashScanner.destroy(null);
        }
        if (cleanDoneAd != null) {
            cleanDoneAd.destroy();
            cleanDoneAd = null;
        }
    }
}
