/*
 * Power-saving optimization screen built on the shared optimization activity. createStartIntent
 * decides whether to open this screen directly or to route through an unlock ad screen first. init
 * sets optimization scene 16 and preloads a front ad. When optimization finishes, the event is
 * logged and a VIP check runs. The result page then opens either from the ad loader's finish
 * callback or from onActivityResult when no ad is shown first.
 */
package com.galneto.cleaner.business.battery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galneto.cleaner.business.ad.m.DeepCleanVideoActivity;
import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity;
import com.galneto.qnqlw.R;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.newbattery.opt.MainOptActivity;

import app.ads2.AdLoaderController;
import app.adsdk.AdSdkInitializer;
import app.common.CoroutineUtils;
import app.result.listeners.SceneNameMapper;

import stats.Analytics;

import launch.LauncherRegistry;

import network.NetworkUtils;

import vip.VipEnvironment;

import prefs.PrefStore;

import callback.VipCallback;

import opt.OptManager;

import toast.ToastUtil;

public class PowerSavingActivity extends MainOptActivity implements AdLoaderController.AdFinishCallback {
    public AdLoaderController frontAdLoader;
    public static final int DEFAULT_CODE =0;

    /**
     * The result can be null when an unlock is needed but the network is down, so callers must
     * handle null.
     */
    public static Intent createStartIntent() {
        boolean needUnlock = false;
        if (!VipEnvironment.VIP_ENABLED && AdBridgeLoader.hasAvailableAd("unlock_power_save_ad") && AdSdkInitializer.isConfigReady()) {
            long lastUnlockTime = PrefStore.getLong("sp_last_power_save_unlock_time", 0L, null);
            //未解锁过或解锁时间超过24小时
            if (lastUnlockTime == 0 || System.currentTimeMillis() - lastUnlockTime > 24 * 3600 * 1000) {
                needUnlock = true;
            }
        }
        Intent intent;
        if (!needUnlock) {
            intent = new Intent(CoroutineUtils.appContext, PowerSavingActivity.class);
        } else {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtil.show(R.string.network_error);
                intent = null;
            } else {
                intent = new Intent(CoroutineUtils.appContext, DeepCleanVideoActivity.class);
                intent.putExtra("extra_ad_pos", "unlock_power_save_ad");
            }
        }

        return intent;
    }

    @Override
    public final void init() {
        //传递优化场景
        OptManager.getInstance().setScene(16);

        // The finish callback is set before preload, so the loader's finish reaches onFinish2.
        frontAdLoader = new AdLoaderController(this, "power_saving_complete_front_ad", "power_ad", "clean_done");
        frontAdLoader.setFinishCallback(this);
        frontAdLoader.preload();
    }

    @Override
    public final void onOptimizeDone() {
        Analytics.getInstance().logEvent(SceneNameMapper.sceneName(16, false), "done");

        VipEnvironment.INSTANCE.execFunctionCheckVip(this, LauncherRegistry.launcher, new VipCallback(this,   0));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 1000 is handled. Without a loader, or when preloadFirstAd
        // returns false, the result page opens at once. Otherwise it is left to the finish
        // callback.
        if (requestCode == 1 && resultCode == 1000) {
            if (frontAdLoader != null) {
                if (!frontAdLoader.preloadFirstAd()) {
                    openResultPage();
                }
            } else {
                openResultPage();
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (frontAdLoader != null) {
            frontAdLoader.destroy();
            // The loader is nulled after being destroyed, so a later onActivityResult falls back
            // to opening the result page directly.
            frontAdLoader = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onFinish2() {
        openResultPage();
    }

    /**
     * 带参数的页面跳转
     */
    public final void openResultPage() {
        // The page type 16 matches the scene set in init and logged in onOptimizeDone. finish()
        // removes this screen, so going back does not return to it.
        Bundle bundle = new Bundle();
        bundle.putInt("extra_page_type", 16);
        bundle.putString("extra_stat_prefix", "clean_done");
        startActivity(CommonResultAnimActivity.createIntent(this, bundle));
        finish();
    }

    @Override
    public final void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        // Same optional title override as the battery monitor screen, applied here to the titlebar
        // view.
        String title = getIntent().getStringExtra("EXTRA_TITLE");
        if(!TextUtils.isEmpty(title)){
            ((NaviBar) findViewById(R.id.titlebar)).setTitle(title);
        }
    }
}
