package com.galneto.cleaner.business.safe;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity;
import com.galneto.qnqlw.R;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import java.util.ArrayList;
import java.util.List;

import admodel.AdData;
import app.safe.DangerListManager;
import app.safe.SafeScanAdListener;
import app.safe.SafeScanCallback;
import app.safe.ScanPauseShowListener;
import scandata.AdViewInfo;
import scandata.AppInfoItem;
import scandata.DangerItem;
import stats.Analytics;
import task.EventBus;

/**
 * Safe scan: every installed app is checked against the danger lists (black list, white list,
 * name keywords); the page shows the progress and each risky app. When the scan ends the
 * "safe_scan_ad" ads show, and once they are closed the result follows: the safe result page, or
 * the risky apps to uninstall. Back during the scan pauses it and asks.
 */
public class SafeScanDetailsActivity extends BaseFrameActivity implements SafeScanCallback {

    public static final int MODE_IDLE = 0;
    public static final int MODE_SCANNING = 1;
    public static final int MODE_PAUSED = 2;
    public static final int MODE_DONE = 3;
    /** Per app, so the scan can be followed on screen. */
    public static final long STEP_MILLIS = 40L;

    public static volatile int scanMode = MODE_IDLE;
    private volatile int pageMode = MODE_IDLE;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public AdBridgeLoader adLoader;
    public int remainingAdCount;
    public AdData attachedAd;
    public final List<AppInfoItem> dangerApps = new ArrayList<>();
    public final Object pauseLock = new Object();
    public boolean resultShown;

    public ProgressBar progressBar;
    public TextView progressText;
    public TextView currentText;
    public TextView riskText;
    public LinearLayout dangerList;

    /** Keeps the first shown ad with the page, which destroys it on exit. */
    public static void attachAd(SafeScanDetailsActivity activity, AdData adData) {
        activity.showAdView(new AdViewInfo(adData));
    }

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_scan);
        ((NaviBar) findViewById(R.id.safe_scan_navi)).setTitle(getString(R.string.safe_scan_title));
        progressBar = findViewById(R.id.safe_scan_progress);
        progressText = findViewById(R.id.safe_scan_percent);
        currentText = findViewById(R.id.safe_scan_current);
        riskText = findViewById(R.id.safe_scan_risk);
        dangerList = findViewById(R.id.safe_scan_list);
        AdBridgeLoader.Builder builder = new AdBridgeLoader.Builder();
        builder.context = this;
        builder.activity = this;
        builder.lifecycleOwner = this;
        builder.adPos = "safe_scan_ad";
        builder.autoLoadEnabled = false;
        builder.autoRefresh = false;
        builder.statPrefix = "safe_ad";
        builder.adListener = new SafeScanAdListener(this);
        adLoader = builder.build();
        adLoader.preloadAd();
        startScan();
    }

    public void startScan() {
        setScanState(MODE_SCANNING);
        setLoading(true);
        PackageManager pm = getPackageManager();
        EventBus.execute(() -> {
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            int total = packages.size();
            for (int i = 0; i < total; i++) {
                waitWhilePaused();
                if (activityDestroyed) {
                    return;
                }
                ApplicationInfo info = packages.get(i).applicationInfo;
                AppInfoItem item = new AppInfoItem();
                item.packageName = packages.get(i).packageName;
                item.appName = info == null ? item.packageName : String.valueOf(pm.getApplicationLabel(info));
                DangerItem danger = DangerListManager.findBlackListItem(item);
                float progress = (i + 1) / (float) total;
                handler.post(() -> {
                    currentText.setText(getString(R.string.safe_scan_current, item.appName));
                    updateProgress(progress);
                    if (danger != null) {
                        dangerApps.add(item);
                        addDangerRow(item, danger);
                        showDangerInfo(item);
                    }
                });
                try {
                    Thread.sleep(STEP_MILLIS);
                } catch (InterruptedException e) {
                    return;
                }
            }
            handler.post(this::onScanComplete);
        });
    }

    private void waitWhilePaused() {
        synchronized (pauseLock) {
            while (pageMode == MODE_PAUSED && !activityDestroyed) {
                try {
                    pauseLock.wait(200);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    @Override
    public void setLoading(boolean loading) {
        progressBar.setIndeterminate(loading);
    }

    @Override
    public void updateProgress(float progress) {
        setLoading(false);
        progressBar.setProgress(Math.round(progress * 100));
        progressText.setText(getString(R.string.safe_scan_progress, Math.round(progress * 100)));
    }

    @Override
    public void showAdView(AdViewInfo adViewInfo) {
        attachedAd = adViewInfo.ad;
    }

    @Override
    public void updateRiskCount(int count) {
        riskText.setText(count == 0 ? getString(R.string.safe_scan_done_safe) : getString(R.string.safe_scan_risk_count, count));
    }

    @Override
    public void showDangerInfo(AppInfoItem appInfoItem) {
        updateRiskCount(dangerApps.size());
    }

    private void addDangerRow(AppInfoItem item, DangerItem danger) {
        View row = getLayoutInflater().inflate(R.layout.item_result_entry, dangerList, false);
        ((TextView) row.findViewById(R.id.entry_title)).setText(item.appName);
        String label = getString(danger.inBlackList ? R.string.safe_scan_blacklisted : R.string.safe_scan_keyword);
        ((TextView) row.findViewById(R.id.entry_desc)).setText(danger.comment == null || danger.comment.isEmpty() ? label : label + "：" + danger.comment);
        TextView button = row.findViewById(R.id.entry_button);
        button.setText(R.string.danger_app_uninstall);
        button.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + item.packageName))));
        dangerList.addView(row);
    }

    @Override
    public void onScanComplete() {
        if (activityDestroyed) {
            return;
        }
        setScanState(MODE_DONE);
        updateRiskCount(dangerApps.size());
        Analytics.getInstance().onEvent("safe", "scan_done");
        AdData ad = adLoader.getPreloadAd();
        if (ad == null) {
            goToResult();
            return;
        }
        remainingAdCount = 1;
        adLoader.showAd(ad);
    }

    @Override
    public void setScanState(int state) {
        pageMode = state;
        scanMode = state;
        synchronized (pauseLock) {
            pauseLock.notifyAll();
        }
    }

    /** The scan and its ads are over: the safe result page, or the risky apps stay on screen. */
    public void goToResult() {
        if (resultShown || activityDestroyed) {
            return;
        }
        resultShown = true;
        if (dangerApps.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putInt("extra_page_type", 18);
            bundle.putString("extra_stat_prefix", "clean_done");
            startActivity(CommonResultAnimActivity.createIntent(this, bundle));
            finish();
        } else {
            currentText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (pageMode != MODE_SCANNING) {
            super.onBackPressed();
            return;
        }
        setScanState(MODE_PAUSED);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.safe_scan_pause_title)
                .setMessage(R.string.safe_scan_pause_message)
                .setPositiveButton(R.string.safe_scan_pause_continue, (d, w) -> setScanState(MODE_SCANNING))
                .setNegativeButton(R.string.safe_scan_pause_exit, (d, w) -> finish())
                .setOnCancelListener(d -> setScanState(MODE_SCANNING))
                .create();
        dialog.setOnShowListener(ScanPauseShowListener.instance);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        pageMode = MODE_IDLE;
        synchronized (pauseLock) {
            pauseLock.notifyAll();
        }
        if (attachedAd != null) {
            attachedAd.destroy();
        }
        super.onDestroy();
    }
}
