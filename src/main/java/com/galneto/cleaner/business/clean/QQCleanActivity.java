/*
 * QQ clean screen: the launch intent goes through the permission screen first, onStartClean passes
 * the base class's finisher to a VIP check, and onCleanFinished keeps the trash size and opens the
 * result page at once or after the front ad through onFinish2. A banner loader is built once, when
 * the base class supplies its container.
 */
package com.galneto.cleaner.business.clean;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ralrobex.sdk.wxqq.BaseCleanQQActivity;
import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity;
import com.talrobex.ad.cache.AdBridgeLoader;

import app.ads2.AdLoaderController;
import app.adsdk.AdPreloader;
import app.common.CoroutineUtils;
import prefs.PrefStore;
import qqclean.QqCleanAction;
import task.TaskFinisher;
import usage.CoolingDelay;
import vip.VipEnvironment;
import launch.LauncherRegistry;

public class QQCleanActivity extends BaseCleanQQActivity implements AdLoaderController.AdFinishCallback {
    public static final int DEFAULT_VALUE = 0;
    public AdBridgeLoader mAdBridgeLoader;
    /**
     * Sent as extra_trash_size; filled by onCleanFinished.
     */
    public long trashSize = DEFAULT_VALUE;

    public AdLoaderController frontAdController;

    /**
     * The returned intent starts ApplyPermissionActivity, with the intent for this screen nested
     * under extra_key_jump.
     */
    public static Intent createIntent() {
        Intent intent = new Intent(CoroutineUtils.appInstance, ApplyPermissionActivity.class);
        Intent intentJump = new Intent(CoroutineUtils.appInstance, QQCleanActivity.class);
        intent.putExtra("extra_key_jump", intentJump);
        return intent;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBannerContainerReady(ViewGroup bannerContainer) {
        // The null check keeps repeat calls from building a second loader and registering a second
        // lifecycle observer; unlike the cooling and boost banners, no stats prefix or key is set
        // here.
        if (mAdBridgeLoader == null) {
            AdBridgeLoader.Builder builder = new AdBridgeLoader.Builder();
            builder.adPos = "scan_banner";
            builder.autoLoadEnabled = true;
            builder.autoRefresh = true;
            builder.activity = this;
            builder.context = this;
            builder.adContainer = bannerContainer;
            mAdBridgeLoader = builder.build();
            getLifecycle().addObserver(mAdBridgeLoader);
        }
    }

    @Override
    public final void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);

        AdPreloader.preloadAds();
        CoolingDelay.record(2);

        // Stats group "QQ_ad"; positionCount 2 matches CoolingDelay.record(2) and the result page
        // type.
        frontAdController = new AdLoaderController(this, "qq_clean_complete_front_ad", "QQ_ad", "clean_done");
        frontAdController.setFinishCallback(this);
        frontAdController.positionIndex = 0;
        frontAdController.positionCount = 2;
        frontAdController.preload();
    }

    @Override
    public final void onCleanFinished(long trashSize) {
        this.trashSize = trashSize;
        // When the front ad starts, the result page waits for onFinish2; otherwise it opens now.
        if (frontAdController != null && frontAdController.preloadFirstAd()) {

        } else {
            openResultPage();
        }
    }

    public final void openResultPage() {
        PrefStore.putBoolean("isUserQQ", true, null);
        Bundle bundle = new Bundle();
        bundle.putLong("extra_trash_size", trashSize);
        bundle.putInt("extra_page_type", 2);
        Intent intent = CommonResultAnimActivity.createIntent(QQCleanActivity.this, bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onStartClean(TaskFinisher action) {
        VipEnvironment vipEnv = VipEnvironment.INSTANCE;
        // The finisher is handed to the VIP check wrapped in a QqCleanAction rather than run
        // directly.
        vipEnv.execFunctionCheckVip(this, LauncherRegistry.launcher, new QqCleanAction(action, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // Cleared before base teardown, so a later onCleanFinished opens the result page without
        // an ad.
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
