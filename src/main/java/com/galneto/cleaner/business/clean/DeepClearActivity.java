/*
 * Deep-clean screen: the base activity drives the clean, onStartClean routes it through a VIP
 * check, and onCleanFinished stores the trash size before opening the result page, either at once
 * or after the front ad through onFinish2. shouldShowUnlockAd is a separate static check for
 * whether the unlock ad should be offered.
 */
package com.galneto.cleaner.business.clean;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralrobex.sdk.deep.BaseDeepClearActivity;
import com.ralrobex.sdk.deep.DeepClearConfig;
import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity;
import com.galneto.cleaner.home.MainActivity;
import com.galneto.qnqlw.R;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.framework.view.NaviBar;

import app.ads2.AdLoaderController;
import app.adsdk.AdSdkInitializer;
import app.common.CoroutineUtils;
import deepclear.DeepClearCallback;
import prefs.PrefStore;
import task.TaskFinisher;
import usage.CoolingDelay;
import vip.VipEnvironment;
import launch.LauncherRegistry;

/**
 * 深度清理
 */
public class DeepClearActivity extends BaseDeepClearActivity implements AdLoaderController.AdFinishCallback {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Filled by onCleanFinished and sent as extra_deep_clean_trash_size.
     */
    public long trashSize = DEFAULT_VALUE;

    public AdLoaderController frontAdController;

    public static Intent createIntent() {
        return new Intent(CoroutineUtils.appInstance, DeepClearActivity.class);
    }

    @Override
    public final void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);


        CoolingDelay.record(7);
        // Unlike the other clean screens this controller gets an empty last argument;
        // positionCount 7 matches CoolingDelay.record(7) and the result page type.
        frontAdController = new AdLoaderController(this, "deep_clean_complete_front_ad", "deepclean_ad", "");
        frontAdController.setFinishCallback(this);
        frontAdController.positionIndex = 0;
        frontAdController.positionCount = 7;
        frontAdController.preload();
    }

    @Override
    public final void onCleanFinished(long trashSize) {
        this.trashSize = trashSize;
        // When the front ad starts, the result page waits for onFinish2; otherwise it opens at
        // once.
        if (frontAdController != null && frontAdController.preloadFirstAd()) {

        } else {
            openResultPage();
        }
    }

    @Override
    public final void initTitleBar() {
        super.initTitleBar();
        String pageName = getIntent().getStringExtra("EXTRA_TITLE");
        if (!TextUtils.isEmpty(pageName)) {
            ((NaviBar) findViewById(R.id.naviBar)).setTitle(pageName);
        }
    }

    @Override
    public final DeepClearConfig getUiConfig() {
        // The builder holds resource IDs for colors, text and drawables, not resolved values.
        DeepClearConfig.Builder builder = new DeepClearConfig.Builder();
        builder.titleBgColor = R.color.title_bg_color_deep_clean;
        builder.titleRes = R.string.optimize_deeply;
        builder.naviTextColor = R.color.clean_navi_bar_text;
        builder.backIcon = R.drawable.bg_btn_back;
        builder.brandIcon = R.drawable.deep_brand;
        return new DeepClearConfig(builder);
    }

    @Override
    public final void onStartClean(final TaskFinisher action) {
        VipEnvironment vipEnv = VipEnvironment.INSTANCE;
        // The finisher is not run here; it goes to the VIP check wrapped in a DeepClearCallback,
        // together with the launcher from LauncherRegistry.
        vipEnv.execFunctionCheckVip(this, LauncherRegistry.launcher, new DeepClearCallback(action, 0));
    }

    public final void openResultPage() {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_deep_clean_trash_size", trashSize);
        bundle.putInt("extra_page_type", 7);
        Intent intent = CommonResultAnimActivity.createIntent(DeepClearActivity.this, bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onDestroy() {
        if (frontAdController != null) {
            frontAdController.destroy();
            frontAdController = null;
        }
        super.onDestroy();
    }


    @Override
    public final void onExit() {
        // Only an entry from a notification returns to MainActivity; any other entry just
        // finishes.
        boolean isFromNotify = getIntent().getBooleanExtra("from_notify", false);
        if (isFromNotify) {
            Intent intent = MainActivity.newIntent();
            // setFlags replaces whatever flags newIntent set and SINGLE_TOP is then added, so with
            // CLEAR_TOP an existing MainActivity is brought forward instead of a new one being
            // stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public final void onFinish2() {
        openResultPage();
    }

    private static final String UNLOCK_AD_POS = "unlock_deep_clean_ad";

    /**
     * Checks run in order: VIP enabled, no unlock ad available, or config not ready each return
     * false before the stored time is read.
     */
    public static boolean shouldShowUnlockAd() {
        if (VipEnvironment.VIP_ENABLED) {
            return false;
        }
        if (!AdBridgeLoader.hasAvailableAd(UNLOCK_AD_POS) || !AdSdkInitializer.isConfigReady()) {
            return false;
        }
        // The comparison is strict: 25 hours (90000000 ms) since the last unlock gives true, and
        // exactly 86400000 ms gives false.
        long lastUnlockTime = PrefStore.getLong("sp_last_deep_clean_unlock_time", 0L, null);
        // 从未解锁过广告
        return lastUnlockTime == 0L
                // 距离上次解锁超过24小时
                || System.currentTimeMillis() - lastUnlockTime > 86400000L;
    }

}
