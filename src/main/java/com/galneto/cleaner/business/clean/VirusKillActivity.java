/*
 * Runs the virus-scan screen. On creation it checks and binds the layout, registers with the
 * shared AppInfoRegistry scanner, builds the scan-light and rotation animators, requests an ad for
 * slot "virus_scan_ad", and starts both the registry scan and the view model's local scan. Scan
 * callbacks update the app name, package name and danger count. When the scan finishes, a cached
 * ad is shown if allowed; otherwise the result page is scheduled. A finish that arrives while the
 * activity is paused is held in scanFinishPending and replayed in onResume, and the result page
 * opens only once localScanDone is true.
 */
package com.galneto.cleaner.business.clean;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import logging.Logger;

import com.galneto.cleaner.business.adware.VirusScanResultActivity;
import com.galneto.cleaner.business.clean.viewmodel.VirusKillActivityViewModel;
import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity;
import com.galneto.cleaner.databinding.ActivityVirusScanBinding;
import com.galneto.qnqlw.R;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import app.safe.ScanPauseListener;
import app.safe.ScanProgressListener;

import app.registry.AppInfoRegistry;

import java.util.ArrayList;

import admodel.AdData;

import stats.Analytics;

import vip.VipEnvironment;

import app.listener.DismissAction;

import app.callback.IndexedCallback;

import app.clean.actions.AdSlotLoadListener;
import app.clean.actions.AdSlotReadyListener;
import app.clean.actions.AnimatedUpdateListener;
import app.clean.actions.DialogShowListener;
import app.clean.actions.ScanResultFilter;
import app.clean.actions.VirusKillAdListener;

import ui.ViewColorHelper;

import app.util2.AppUtils;

import app.dialog3.VirusScanCompleteDialog;

import scandata.AppInfoItem;

import prefs.PrefStore;

import app.pausedialog.ScanPauseDialog;

import task.EventBus;

/**
 * Gets scan events from the registry through ScanProgressListener (onScanStart, onScanProgress,
 * onScanFinish), and the pause dialog's choice through ScanPauseListener.onFinish.
 */
public class VirusKillActivity extends BaseFrameActivity implements ScanProgressListener, ScanPauseListener {
    /**
     * 恶意数量
     */
    public int maxDangerCount = 0;
    public static final int initialDangerCount = 0;

    public final Handler handler = new Handler();

    /**
     * Set in onPause and cleared in onResume; onScanFinish reads it to decide whether to defer
     * finishing.
     */
    public boolean isPaused = false;

    /**
     * Becomes true only when the scan finishes while paused; onResume handles it once and clears
     * it.
     */
    public boolean scanFinishPending = false;

    /**
     * Read by showCachedAd; when it is null no ad is shown and the result page is scheduled
     * instead.
     */
    public AdData primaryAd;

    /**
     * Shown together with primaryAd unless primaryAd is a reward video.
     */
    public AdData backupAd;

    /**
     * Raised by one for each ad that showCachedAd displays, so it goes up by 1 or 2 per call.
     */
    public int pendingAdCount;

    /**
     * Worked out once when the activity is constructed, so VIP users skip the ad step on every
     * finish path.
     */
    public boolean shouldShowAd = !VipEnvironment.INSTANCE.isVipUser();

    public boolean scanDone = false;

    public AdBridgeLoader adLoader;

    public VirusKillActivityViewModel viewModel;

    /**
     * Starts both animators, which onCreateContent must have built before scanner.startScan is
     * called.
     */
    @Override
    public final void onScanStart() {
        rotateAnimator.start();
        scanLineAnimator.start();
        Analytics.getInstance().onEvent("virus", "scan_start");
    }

    /**
     * Shows the app being scanned and turns the screen to the danger style only when the danger
     * count rises past the highest value seen so far. For example, counts 0, 0, 1, 1, 2 update the
     * UI at 1 and at 2, so repeated counts cost nothing.
     */
    @Override
    public final void onScanProgress(AppInfoItem appInfoItem) {
        binding.tvVirusScan.setText(appInfoItem.appName);
        binding.tvVirusScanPackageName.setText(appInfoItem.packageName);
        // Sizes a fresh ArrayList copy of the scanner's dangerApps collection rather than reading
        // the collection directly.
        int dangerNum = new ArrayList<>(scanner.dangerApps).size();
        if (dangerNum > maxDangerCount) {
            maxDangerCount = dangerNum;
            binding.getRoot().getBackground().setLevel(1);
            ViewColorHelper.applyColor(this, R.color.safety_color_danger);
            binding.tvDangerAppCount.setVisibility(View.VISIBLE);
            binding.ivDangerAppScanning.setVisibility(View.INVISIBLE);
            String tvDangerContent = getString(R.string.scan_result, maxDangerCount);
            binding.tvDangerAppCount.setText(tvDangerContent);
        }
    }

    /**
     * If paused, only records the finish. Otherwise the short-circuit means showCachedAd runs only
     * when ads are allowed. The result page is scheduled when ads are off, or when no primary ad
     * was cached. When an ad was shown, this method does not schedule the page.
     */
    @Override
    public final void onScanFinish() {
        scanDone = true;
        Analytics.getInstance().onEvent("virus", "scan_done");
        if (isPaused) {
            scanFinishPending = true;
        } else if (!shouldShowAd || !showCachedAd()) {
            scheduleResultPage();
        }
    }

    /**
     * Shows the cached ads and reports whether any were shown. For example, an interstitial
     * primary plus a backup shows 2 ads, a reward_video primary shows 1, and a null primary shows
     * none and returns false.
     */
    public final boolean showCachedAd() {
        if (primaryAd == null) return false;
        pendingAdCount++;
        adLoader.showAd(primaryAd);
        if (!"reward_video".equals(primaryAd.adType) && backupAd != null) {
            pendingAdCount++;
            adLoader.showAd(backupAd);
        }
        return true;
    }


    /**
     * Chooses the destination from ScanResultFilter. With no high-risk and no mid-risk entries, it
     * stores isUserBug and opens CommonResultAnimActivity with page type 18 and the "clean_done"
     * stat prefix. Otherwise it opens VirusScanResultActivity. Both branches finish this activity.
     */
    public final void openResultPage() {
        if (ScanResultFilter.INSTANCE.highRisk().size() <= 0 && ScanResultFilter.INSTANCE.midRisk().size() <= 0) {
            PrefStore.putBoolean("isUserBug", true, null);
            Bundle bundle = new Bundle();
            bundle.putInt("extra_page_type", 18);
            bundle.putString("extra_stat_prefix", "clean_done");
            Intent intent = new Intent(this, CommonResultAnimActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            Analytics.getInstance().onEvent("virus", "safe_result_show");
        } else {
            Logger.debug("VirusKillActivityViewModel", "有风险应用");
            Intent intent = new Intent(this, VirusScanResultActivity.class);
            startActivity(intent);
        }
        finish();
    }


    /**
     * Called with the pause dialog's choice. Quitting clears isScanning, disposes the scan
     * subscription, unregisters this listener and finishes. Continuing calls startScan again,
     * because onBackPressed already disposed the earlier subscription.
     */
    @Override
    public final void onFinish(boolean quit) {
        if (quit) {
            Analytics.getInstance().onEvent("virus", "scan_pause_quit");
            scanner.isScanning = false;
            // Skips a second dispose, since onBackPressed may already have disposed the
            // subscription.
            if (!scanner.scanDisposable.isDisposed()) {
                scanner.scanDisposable.dispose();
            }
            scanner.listeners.remove(VirusKillActivity.this);
            finish();
        } else {
            Analytics.getInstance().onEvent("virus", "scan_pause_continue");
            scanner.startScan();
        }
    }


    public ValueAnimator rotateAnimator;

    public AppInfoRegistry scanner;

    /**
     * Unregisters from the singleton scanner so its later callbacks no longer reach this destroyed
     * activity, then stops the endless animators and cancels the view model's scan job.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        scanner.listeners.remove(this);
        rotateAnimator.cancel();
        scanLineAnimator.cancel();
        // Cancel the scan job
        if (viewModel.repository != null) {
            viewModel.repository.cancel(null);
        }

        // adLoader is assigned only after every required view is found in onCreateContent.
        if (this.adLoader != null) {
            this.adLoader.onDestroy();
        }
    }

    public ObjectAnimator scanLineAnimator;
    public VirusScanCompleteDialog resultDialog;

    public ActivityVirusScanBinding binding;
    @Override
    public final void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_virus_scan, null, false);
        int id = R.id.iv_danger_app_scanning;
        ImageView ivDangerAppScanning = ViewBindings.findChildViewById(view, id);
        if (ivDangerAppScanning != null) {
            id = R.id.iv_fake_app_scanning;
            ImageView ivFakeAppScanning = ViewBindings.findChildViewById(view, id);
            if (ivFakeAppScanning != null) {
                id = R.id.iv_virus_app_scanning;
                ImageView ivVirusAppScanning = ViewBindings.findChildViewById(view, id);
                if (ivVirusAppScanning != null) {
                    id = R.id.iv_virus_scan_back_light;
                    ImageView ivVirusScanBackLight = ViewBindings.findChildViewById(view, id);
                    if (ivVirusScanBackLight != null) {
                        id = R.id.iv_virus_scan_background;
                        ImageView ivVirusScanBackground = ViewBindings.findChildViewById(view, id);
                        if (ivVirusScanBackground != null) {
                            id = R.id.navi_bar;
                            NaviBar naviBar = ViewBindings.findChildViewById(view, id);
                            if (naviBar != null) {
                                id = R.id.tv_danger_app;
                                TextView tvDangerApp = ViewBindings.findChildViewById(view, id);
                                if (tvDangerApp != null) {
                                    id = R.id.tv_danger_app_count;
                                    TextView tvDangerAppCount = ViewBindings.findChildViewById(view, id);
                                    if (tvDangerAppCount != null) {
                                        id = R.id.tv_fake_app;
                                        TextView tvFakeApp = ViewBindings.findChildViewById(view, id);
                                        if (tvFakeApp != null) {
                                            id = R.id.tv_virus_app;
                                            TextView tvVirusApp = ViewBindings.findChildViewById(view, id);
                                            if (tvVirusApp != null) {
                                                id = R.id.tv_virus_scan;
                                                TextView tvVirusScan = ViewBindings.findChildViewById(view, id);
                                                if (tvVirusScan != null) {
                                                    id = R.id.tv_virus_scan_package_name;
                                                    TextView tvVirusScanPackageName = ViewBindings.findChildViewById(view, id);
                                                    if (tvVirusScanPackageName != null) {
                                                        id = R.id.tv_virus_scanning;
                                                        TextView tvVirusScanning = ViewBindings.findChildViewById(view, id);
                                                        if (tvVirusScanning != null) {
                                                            // The inflated layout's root must be a
                                                            // ConstraintLayout; any other root type throws
                                                            // ClassCastException here.
                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                            binding = new ActivityVirusScanBinding(root, ivDangerAppScanning, ivFakeAppScanning, ivVirusAppScanning, ivVirusScanBackLight, tvDangerAppCount, tvVirusScan, tvVirusScanPackageName);
                                                            setContentView(root);

                                                            // The registry is a process-wide singleton, so this
                                                            // activity must remove itself from `listeners` on
                                                            // quit and on destroy.
                                                            scanner = AppInfoRegistry.Holder.INSTANCE;
                                                            scanner.listeners.add(this);
                                                            viewModel = new VirusKillActivityViewModel();
                                                            viewModel.callback = new IndexedCallback(this, 1);

                                                            // Background starts in the safe state
                                                            binding.getRoot().getBackground().setLevel(3);
                                                            ViewColorHelper.applyColor(this, R.color.safety_color_safe);

                                                            // 扫描光上下移动的动画
                                                            float distanceY = AppUtils.dpToPx(VirusKillActivity.this, 260);
                                                            scanLineAnimator = ObjectAnimator.ofFloat(binding.ivVirusScanBackLight,
                                                                    View.TRANSLATION_Y, 0, distanceY, 0);
                                                            scanLineAnimator.setRepeatCount(ValueAnimator.INFINITE);
                                                            scanLineAnimator.setInterpolator(new LinearInterpolator());
                                                            scanLineAnimator.setDuration(1000);
                                                            scanLineAnimator.setRepeatMode(ValueAnimator.RESTART);

                                                            // Endless rotation animator
                                                            rotateAnimator = ValueAnimator.ofFloat(0f, 360f);
                                                            rotateAnimator.setDuration(1000);
                                                            rotateAnimator.setInterpolator(new LinearInterpolator());
                                                            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                                                            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
                                                            rotateAnimator.addUpdateListener(new AnimatedUpdateListener(VirusKillActivity.this, 0));

                                                            // The count text stays hidden until onScanProgress
                                                            // sees the first danger app.
                                                            binding.tvDangerAppCount.setVisibility(View.INVISIBLE);
                                                            binding.ivDangerAppScanning.setVisibility(View.VISIBLE);

                                                            resultDialog = new VirusScanCompleteDialog(this);
                                                            resultDialog.onDismiss = new DismissAction(VirusKillActivity.this, 1);
                                                            // autoLoadEnabled and autoRefresh are off, so the
                                                            // explicit loadAd call below is the only request
                                                            // this loader makes.
                                                            AdBridgeLoader.Builder builder = new AdBridgeLoader.Builder();
                                                            builder.adPos = "virus_scan_ad";
                                                            builder.activity = this;
                                                            builder.context = this;
                                                            builder.autoRefresh = false;
                                                            builder.autoLoadEnabled = false;
                                                            builder.loadCallback = new AdSlotLoadListener(this);
                                                            builder.secondLoadCallback = new AdSlotReadyListener(this);
                                                            builder.adListener = new VirusKillAdListener(this);
                                                            this.adLoader = builder.build();
                                                            this.adLoader.loadAd();

                                                            // Called last, so the animators, binding and ad
                                                            // loader already exist when scan callbacks arrive.
                                                            scanner.startScan();

                                                            // Start the local scan
                                                            viewModel.startScanLocal();
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. It turns the last tried id into its resource
        // name for the error message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onPause() {
        // Set before super so that a scan finish arriving during the pause is deferred.
        isPaused = true;
        super.onPause();
    }

    /**
     * Replays a finish that arrived while paused, using the same ad-or-result rule as
     * onScanFinish.
     */
    @Override
    public final void onResume() {
        super.onResume();
        isPaused = false;
        if (scanFinishPending) {
            scanFinishPending = false;
            // Handle the deferred finish once. Like onScanFinish, this path checks
            // shouldShowAd.
            scanLineAnimator.cancel();
            if (!shouldShowAd || !showCachedAd()) {
                scheduleResultPage();
            }
        }
    }

    /**
     * Disposes the running scan while the pause dialog is shown; the dialog's choice comes back
     * through onFinish, which either quits or restarts the scan.
     */
    @Override
    public final void onBackPressed() {
        ScanPauseDialog dialog = new ScanPauseDialog(this);
        dialog.setOnShowListener(DialogShowListener.FIRST);
        dialog.listener = this;
        dialog.show();
        if (!scanner.scanDisposable.isDisposed()) {
            scanner.scanDisposable.dispose();
        }
    }

    /** Set by the local virus-database scan's callback (IndexedCallback 1) when it ends. */
    public boolean localScanDone = false;

    /**
     * Set when scheduleResultPage is called before localScanDone is true.
     */
    public boolean resultWaiting = false;

    /**
     * Opens the result page only once the local scan has ended; earlier calls only set
     * resultWaiting.
     */
    public final void scheduleResultPage() {
        // The result lists come from the local scan; until it ends the page waits for its callback.
        if (!localScanDone) {
            resultWaiting = true;
            return;
        }
        // Opening the result page is posted through EventBus rather than called inside the
        // scan or resume callback.
        EventBus.post(new Runnable() {
            @Override
            public void run() {
                openResultPage();
            }
        });
    }

}
