/*
 * Drives a WeChat-clean screen built on BaseCleanWeixinActivity. On creation it records the entry
 * time, preloads ads and prepares a front ad for the result page. It lazily builds an
 * auto-refreshing banner in the container the base class supplies. Starting a clean passes through
 * a VIP check. The result page opens from onCleanFinished with the cleaned size, or from onFinish2
 * when the front ad reports it is done.
 */
package com.galneto.cleaner.business.clean;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ralrobex.sdk.wxqq.BaseCleanWeixinActivity;
import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity;
import com.talrobex.ad.cache.AdBridgeLoader;

import app.common.CoroutineUtils;

import app.ads2.AdLoaderController;

import timing.CoroutineDelay;

import stats.Analytics;

import vip.VipEnvironment;

import usage.CoolingDelay;

import app.adsdk.AdPreloader;

import logging.Logger;

import task.TaskFinisher;

import prefs.PrefStore;

import l7.VipFunction;

import app.callback.IndexedCallback;

public class WxCleanActivity extends BaseCleanWeixinActivity implements AdLoaderController.AdFinishCallback {
    @Override
    public final void onPrepare() {
    }
    //统计来源标记
    public static Boolean isFromTop = false;

    /**
     * Builds an ApplyPermissionActivity intent from the application context and puts the intent
     * for this activity in its "extra_key_jump" extra.
     */
    public static Intent createPermissionIntent() {
        Intent intent = new Intent(CoroutineUtils.appInstance, ApplyPermissionActivity.class);
        intent.putExtra("extra_key_jump",
                new Intent(CoroutineUtils.appInstance, WxCleanActivity.class));
        isFromTop = false;
        return intent;
    }

    //banner
    public AdBridgeLoader bannerAd;
    /**
     * Creates the banner only on the first call; later calls keep the first container. The loader
     * is registered as a lifecycle observer of this activity.
     */
    @Override
    public final void loadBannerAd(ViewGroup container) {
        if (bannerAd == null) {
            AdBridgeLoader.Builder builder = new AdBridgeLoader.Builder();
            builder.adPos = "scan_banner";
            builder.autoLoadEnabled = true;
            builder.autoRefresh = true;
            builder.activity = this;
            builder.context = this;
            builder.adContainer = container;
            builder.normalStatKey = "wechat_ad";
            builder.statPrefix = "scan";
            bannerAd = builder.build();
            getLifecycle().addObserver(bannerAd);
        }
    }

    //结果页广告
    public AdLoaderController frontAd;
    public long trashSize;

    /**
     * Records the entry time before super, then sets up the front ad, which calls back into
     * onFinish2 through setFinishCallback.
     */
    @Override
    public final void onCreateContent(@Nullable Bundle savedInstanceState) {
        CoroutineDelay.markTime("last_wx_clean_entry_time");
        super.onCreateContent(savedInstanceState);
        AdPreloader.preloadAds();
        CoolingDelay.record(3);
        frontAd = new AdLoaderController(this, "wx_clean_complete_front_ad", "wechat_ad", "clean_done");
        frontAd.setFinishCallback(this);
        frontAd.positionIndex = 0;
        frontAd.positionCount = 3;
        frontAd.preload();
        Analytics.getInstance().onEvent("wechat_ad", "scan_page_show");
    }

    /**
     * Destroys the front ad and drops it before super so that no later callback uses it.
     */
    @Override
    public final void onDestroy() {
        if (frontAd != null) {
            frontAd.destroy();
            frontAd = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Passes the base class's TaskFinisher to the VIP check's callback for the WECHAT_CLEAN
     * function.
     */
    @Override
    public final void onStartClean(TaskFinisher taskFinisher) {
        Logger.debug("devtag", "难道运行到这里来了？");
        VipEnvironment.INSTANCE.execFunctionCheckVip(
                this, VipFunction.WECHAT_CLEAN,
                new IndexedCallback(taskFinisher, 2));
    }

    /**
     * The chosen staticsType is only logged; the result page uses trashSize.
     */
    @Override
    public final void onCleanFinished(long size) {
        // 跳转清理结果页
        String staticsType;
        if (isFromTop){
            staticsType="wechat_top";
        }else {
            staticsType="wechat";
        }
        Log.d("devtag","看看属性 getIsFromTop： "+isFromTop+" staticsType: "+staticsType);
        trashSize = size;
        openResultPage();
    }

    /**
     * Stores isUserWX and opens the result screen with the cleaned size, the base class's
     * cleanGuide flag and page type 3, then finishes.
     */
    public final void openResultPage() {
        PrefStore.putBoolean("isUserWX", true, null);
        Bundle bundle = new Bundle();
        bundle.putLong("extra_trash_size", trashSize);
        bundle.putBoolean("extra_clean_guide", cleanGuide);
        bundle.putInt("extra_page_type", 3);

        startActivity(CommonResultAnimActivity.createIntent(this, bundle));
        finish();
    }

    @Override
    public final void onFinish2() {
        openResultPage();
    }
}
