package com.ralrobex.sdk.boost;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ralrobex.sdk.whitelist.ProcessCleanWhiteListActivity;
import com.talrobex.framework.base.BaseFrameActivity;

import java.util.List;
import java.util.Set;

import boost.BoostAction;
import boost.BoostManager;
import clear.sdk.api.i.processclear.AppPackageInfo;

/**
 * Memory boost logic without a screen: initBoostLogic scans the running apps (or takes
 * getCachedScanResult) for at least getScanDuration, and startBoost stops the chosen ones.
 */
public abstract class BaseBoostLogicActivity extends BaseFrameActivity {
    public BoostAction scanResult;
    public boolean scanning;
    public boolean boosting;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BoostManager.ScanTask scanTask;

    public void initBoostLogic() {
        BoostAction cached = getCachedScanResult();
        if (cached != null) {
            handler.post(() -> deliver(cached));
            return;
        }
        scanning = true;
        long startedAt = SystemClock.elapsedRealtime();
        scanTask = BoostManager.getInstance().startScan(this, getKeptPackages(), new BoostManager.ScanListener() {
            @Override
            public void onScanProgress(long count) {
                BaseBoostLogicActivity.this.onScanProgress(count);
            }

            @Override
            public void onScanFinished(BoostAction result) {
                long wait = getScanDuration() - (SystemClock.elapsedRealtime() - startedAt);
                handler.postDelayed(() -> deliver(result), Math.max(0, wait));
            }
        });
    }

    private void deliver(BoostAction result) {
        if (activityDestroyed) {
            return;
        }
        scanning = false;
        scanResult = result;
        onScanFinished(result);
    }

    /** A result to show instead of scanning again, or null. */
    public BoostAction getCachedScanResult() {
        return null;
    }

    /** Shortest time the scan takes on screen, in ms. */
    public long getScanDuration() {
        return 0L;
    }

    /** Packages the user keeps out of the boost (the process-clean whitelist). */
    public Set<String> getKeptPackages() {
        return ProcessCleanWhiteListActivity.getWhiteList();
    }

    /** Stops the apps, then onBoostFinished. */
    public void startBoost(List<AppPackageInfo> apps) {
        if (boosting || activityDestroyed) {
            return;
        }
        boosting = true;
        BoostManager.getInstance().boost(this, apps, (freed, count, percent) -> {
            boosting = false;
            if (!activityDestroyed) {
                onBoostFinished(freed, count, percent);
            }
        });
    }

    public void onBoostFinished(long releasedSize, int releaseCount, float releasedPercent) {
        onBoostFinished();
    }

    public abstract void onBoostFinished();

    /** Apps found so far. */
    public abstract void onScanProgress(long scannedCount);

    public abstract void onScanFinished(BoostAction result);

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (scanTask != null) {
            scanTask.cancelScan();
        }
        super.onDestroy();
    }
}
