/*
 * Memory boost screen: onSafeCreate records entry statistics and, unless no boost was needed,
 * preloads a front ad, while the base class scans, boosts and calls back here. onBoostFinished
 * keeps the released size, count and percent in fields and opens the result page at once or after
 * the front ad through onFinish2; onNoNeedBoost opens it at once with whatever those fields hold.
 */
package com.galneto.cleaner.business.clean;

import android.content.Intent;
import android.os.Bundle;

import com.ralrobex.sdk.boost.BaseBoostActivity;
import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity;
import com.galneto.cleaner.business.vip.clean.boost.BoostAppActivity;
import com.galneto.cleaner.home.MainActivity;
import com.galneto.qnqlw.R;
import com.talrobex.ad.cache.AdBridgeLoader;

import app.ads2.AdLoaderController;
import app.adsdk.AdPreloader;
import stats.Analytics;
import boost.BoostAction;
import logging.Logger;
import prefs.PrefStore;
import task.TaskFinisher;
import timing.CoroutineDelay;
import usage.CoolingDelay;
import vip.VipEnvironment;

import java.util.Objects;

/**
 * 内存加速
 */
public class MemoryBoostActivity extends BaseBoostActivity implements AdLoaderController.AdFinishCallback {

    /**
     * Filled by onBoostFinished; 0 when onBoostFinished has not run.
     */
    public long releasedSize;
    public int releaseCount;
    public float releasedPercent;

    /**
     * Set by onNoNeedBoost and checked right after super.onSafeCreate, so if base creation already
     * reported that no boost is needed, the front ad is not set up.
     */
    public boolean cleanFinished;
    public static final int DEFAULT_VALUE = 0;

    public AdLoaderController frontAdController;


    @Override
    public final void onSafeCreate(Bundle savedInstanceState) {
        CoroutineDelay.record("last_boost_entry_time");
        try {
            getIntent().getStringExtra("extra_task_action");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdPreloader.preloadAds();
        CoolingDelay.record(5);
        // Launch-source events are logged before base creation; onNewIntent logs them again for
        // each new intent.
        handleLaunchIntent(getIntent());

        Analytics.getInstance().event("speed_ad", "scan_page_show");
        super.onSafeCreate(savedInstanceState);
        if (cleanFinished) {
            return;
        }
        frontAdController = new AdLoaderController(this, "phone_boost_complete_front_ad", "speed_ad", "clean_done");
        frontAdController.setFinishCallback(this);
        frontAdController.positionIndex = 0;
        frontAdController.positionCount = 5;
        frontAdController.preload();
    }

    @Override
    public final void onBackPressed() {
        // The base back handling is not called: with EXTRA_DISPLAY_RESULT the screen finishes,
        // otherwise MainActivity is started and this screen stays; a failed start is only logged.
        if (getIntent().getBooleanExtra("EXTRA_DISPLAY_RESULT", false)) {
            finish();
        } else {
            try {
                startActivity(MainActivity.newIntent());
            } catch (Throwable th) {
                Logger.error("MemoryBoostActivity:dana:boost", th);
            }
        }
    }

    @Override
    public final BoostAction getCachedScanResult() {
        VipEnvironment vipEnv = VipEnvironment.INSTANCE;
        // Non-VIP users with VIP enabled get the last result stored by BoostAppActivity; all
        // others get null.
        if (VipEnvironment.VIP_ENABLED && !vipEnv.isVipUser()) {
            Objects.requireNonNull(vipEnv.getVipEnvironment());
            return BoostAppActivity.lastResult;
        }
        return null;
    }

    @Override
    public final void onScanFinished(BoostAction result) {
        super.onScanFinished(result);
        Intent intent = getIntent();
        // With auto_start_clean true, a tap on the clear button is simulated after the base class
        // has handled the scan result.
        if (intent.getBooleanExtra("auto_start_clean", false)) {
            findViewById(R.id.btn_clear_rightnow).performClick();
        }

    }

    @Override
    public final void onPrepareViews() {

    }

    @Override
    public final void onStartBoost(TaskFinisher action) {
        // The finisher runs at once, with no VIP check.
        action.run();
    }

    @Override
    public final void onBoostFinished(long releasedSize, int releaseCount, float releasedPercent) {
        this.releasedSize = releasedSize;
        this.releaseCount = releaseCount;
        this.releasedPercent = releasedPercent;
        // When the front ad starts, the result page waits for onFinish2; otherwise it opens now.
        if (frontAdController != null && frontAdController.preloadFirstAd()) {
        } else {
            openResultPage();
        }
    }

    @Override
    public final void onNoNeedBoost() {
        cleanFinished = true;
        openResultPage();
    }

    @Override
    public final long getScanDuration() {
        // 3000 ms, a three-second scan.
        return 3000L;
    }

    @Override
    public final void loadBannerAd() {
        super.loadBannerAd();
        AdBridgeLoader.Builder builder = new AdBridgeLoader.Builder();
        builder.adPos = "scan_banner";
        builder.autoLoadEnabled = true;
        builder.autoRefresh = true;
        builder.activity = this;
        builder.context = this;
        builder.adContainer = bannerContainer;
        builder.statPrefix = "speed_ad";
        builder.normalStatKey = "scan";
        AdBridgeLoader loader = builder.build();
        getLifecycle().addObserver(loader);
    }

    public final void openResultPage() {
        PrefStore.putBoolean("isUserPhone", true, null);
        Bundle bundle = new Bundle();
        // Example: after onBoostFinished(524288000, 12, 0.35f) these three extras carry those
        // values; through onNoNeedBoost with no boost they are 0, 0 and 0.0.
        bundle.putLong("extra_boost_released_freedsize", this.releasedSize);
        bundle.putInt("extra_boost_total_release_count", this.releaseCount);
        bundle.putFloat("extra_boost_released_percent", this.releasedPercent);
        // Page type 5 matches positionCount 5 and CoolingDelay.record(5).
        bundle.putInt("extra_page_type", 5);
        bundle.putBoolean("extra_clean_guide", showCleanGuide);
        Intent intent = CommonResultAnimActivity.createIntent(MemoryBoostActivity.this, bundle);
        startActivity(intent);
        finish();
    }

    /**
     * 记录from launcher icon  / push click
     */
    public final void handleLaunchIntent(Intent i) {
        if (i == null) {
            return;
        }
        // The two sources are checked separately, so an intent carrying both extras logs both
        // events.
        boolean fromLauncher = i.getBooleanExtra("from_launcher", false);
        if (fromLauncher) {
            Analytics.getInstance().event("speed", "open_icon");
        }
        boolean fromLocalPush = i.getBooleanExtra("from_Local_push", false);
        if (fromLocalPush) {
            Analytics.getInstance().event("push", "speed_click");
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleLaunchIntent(intent);
    }

    @Override
    public final void onDestroy() {
        // Cleared before base teardown, so later boost callbacks skip the ad and open the result
        // page directly.
        if (frontAdController != null) {
            frontAdController.destroy();
            frontAdController = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onFinish2() {
        openResultPage();
    }
}
