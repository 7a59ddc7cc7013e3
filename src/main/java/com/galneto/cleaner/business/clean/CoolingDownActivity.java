/*
 * CPU cooling screen built on the base cooling activity. onSafeCreate records entry statistics,
 * adds VIP guide views for non-VIP users and preloads a completion front ad, and the base class
 * then calls onStartCooling and onCoolingFinished. The hot count and skip flag are kept in fields
 * so that openResultPage can read them, either at once or later through onFinish2, since this
 * activity is registered as the controller's finish callback.
 */
package com.galneto.cleaner.business.clean;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ralrobex.sdk.cooling.BaseCoolingActivity;
import com.ralrobex.sdk.cooling.BaseCoolingUiActivity;
import com.galneto.cleaner.business.clean.cooling.CoolingSettingActivity;
import com.galneto.cleaner.business.result.fragment.CoolingResultAnimActivity;
import com.galneto.cleaner.home.MainActivity;
import com.galneto.qnqlw.R;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.framework.view.NaviBar;

import app.ads2.AdLoaderController;
import app.adsdk.AdPreloader;
import stats.Analytics;
import app.common.CoroutineUtils;
import app.cooling.CleanCooldown;
import coolingtask.CoolingTask;
import prefs.PrefStore;
import task.TaskFinisher;
import timing.CoroutineDelay;
import toast.ToastUtil;
import usage.CoolingDelay;
import app.util2.AppUtils;
import vip.VipEnvironment;
import vip.VipGuideClickListener;

import java.util.Objects;

/**
 * CPU降温
 */
public class CoolingDownActivity extends BaseCoolingActivity implements AdLoaderController.AdFinishCallback {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set by onCoolingFinished and read later by openResultPage, possibly after the front ad has
     * run.
     */
    public int hotCount;
    public boolean adSkipped = false;

    /**
     * Null until onSafeCreate gets past the recent-cooling check, and null again after onDestroy;
     * each use checks for null.
     */
    public AdLoaderController frontAdController;

    /**
     * Built from the application instance with "from_Local_push" false, so the push click event in
     * onSafeCreate is logged only when a caller sets that extra to true.
     */
    public static Intent createIntent() {
        Intent intent = new Intent(CoroutineUtils.appInstance, CoolingDownActivity.class);
        intent.putExtra("from_Local_push", false);
        return intent;
    }

    @Override
    public final void onSafeCreate(Bundle savedInstanceState) {
        CoroutineDelay.record("last_cooling_entry_time");
        AdPreloader.preloadAds();
        final Intent i = getIntent();
        boolean fromLocalPush = i.getBooleanExtra("from_Local_push", false);
        i.getStringExtra("extra_task_action");
        if (fromLocalPush) {
            Analytics.getInstance().event("push", "cooling_click");
        }
        CoolingDelay.record(6);

        Analytics.getInstance().event("cooling_ad", "scan_page_show");
        // Base creation must come first because the VIP code below uses the inherited
        // vipBtnContainer, topLayout, progressView, tipView and vipGuideContainer.
        super.onSafeCreate(savedInstanceState);
        // If cooling ran recently the method stops here, with no VIP views and no front ad
        // controller, so onCoolingFinished then opens the result page directly.
        if (CleanCooldown.isRecentlyCooled()) {
            return;
        }
        VipEnvironment vipEnv = VipEnvironment.INSTANCE;
        // When VIP is enabled and the user is not VIP, the button container is cleared and a guide
        // button is inflated whose click listener wraps a CoolingTask for this activity.
        if (VipEnvironment.VIP_ENABLED && !vipEnv.isVipUser()) {
            FrameLayout container = vipBtnContainer;
            CoolingTask coolingTask = new CoolingTask(this);
            Objects.requireNonNull(vipEnv.getVipEnvironment());
            container.removeAllViews();
            View btnView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_guide_vip_btn, container, true);
            ((TextView) btnView.findViewById(R.id.vip_boost_btn_txt)).setText(R.string.function_one_key_cooling);
            ((TextView) btnView.findViewById(R.id.vip_boost_btn)).setOnClickListener(new VipGuideClickListener(this, coolingTask, 0));
        }
        // Same VIP condition; a second guide view goes into vipGuideContainer after the
        // constraints are changed so that the taller top area fits it.
        if (VipEnvironment.VIP_ENABLED && !vipEnv.isVipUser()) {
            Objects.requireNonNull(vipEnv.getVipEnvironment());
            View guideView = LayoutInflater.from(this).inflate(R.layout.view_vip_guide_cooling, null);
            if (guideView != null) {
                // enlarge the top area and move the progress view to make room for the guide
                ConstraintLayout parent = (ConstraintLayout) topLayout.getParent();
                ConstraintSet set = new ConstraintSet();
                set.clone(parent);
                // Sizes are given in dp and converted to pixels for this activity: 200 dp for the
                // top area and 46 dp below the progress view.
                set.constrainHeight(topLayout.getId(), AppUtils.dpToPx(this, 200.0F));
                set.setMargin(progressView.getId(), ConstraintSet.BOTTOM, AppUtils.dpToPx(this, 46.0F));
                set.applyTo(parent);
                tipView.setVisibility(View.INVISIBLE);
                vipGuideContainer.addView(guideView);
            }
        }
        // Stats group "cooling_ad" matches the scan-page event above; positionCount 6 is the same
        // number passed to CoolingDelay.record and used as the result page type.
        frontAdController = new AdLoaderController(this, "cooling_complete_front_ad", "cooling_ad", "clean_done");
        frontAdController.setFinishCallback(this);
        frontAdController.positionIndex = 0;
        frontAdController.positionCount = 6;
        frontAdController.preload();
    }

    @Override
    public final void onCoolingFinished(boolean adSkipped, int hotCount) {
        this.hotCount = hotCount;
        this.adSkipped = adSkipped;
        // A skipped ad goes straight to the result page; otherwise the page opens now only if the
        // front ad does not start, and waits for onFinish2 when it does.
        if (adSkipped) {
            openResultPage();
            return;
        }

        if (frontAdController != null && frontAdController.preloadFirstAd()) {

        } else {
            openResultPage();
        }
    }

    @Override
    public final void onStartCooling(TaskFinisher action) {
        // The finisher runs at once, with no VIP check, unlike DeepClearActivity and
        // QQCleanActivity.
        action.run();
    }

    @Override
    public final void initTitleBar() {
        super.initTitleBar();
        String pageName = getIntent().getStringExtra("EXTRA_TITLE");
        if (!TextUtils.isEmpty(pageName)) {
            ((NaviBar) findViewById(R.id.navibar)).setTitle(pageName);
        }
    }

    @Override
    public final void onSettingClick() {
        Intent i = CoolingSettingActivity.createIntent();
        startActivity(i);
        Analytics.getInstance().event("cooling", "set");
    }

    @Override
    public final void onBackPressed() {
        startActivity(MainActivity.newIntent());
        super.onBackPressed();

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1000 is handled: with 0 selected and 3 unselected
        // apps the sum is 3, so the toast asks to choose at least one; with 0 and 0 the no-apps
        // toast shows.
        if (requestCode == 1) {
            if (resultCode == 1000) {
                if (selectedCount + unselectedCount == 0) {
                    ToastUtil.show(com.ralrobex.sdk.R.string.no_apps_running);
                } else if (selectedCount == 0) {
                    ToastUtil.show(com.ralrobex.sdk.R.string.choose_at_least_one);
                } else {
                    BaseCoolingUiActivity.startCooling(this);
                }
            }
        }
    }

    public final void openResultPage() {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_page_type", 6);
        // A skipped ad sends 0 instead of the real count, so with hotCount 4 and adSkipped true
        // the page receives 0.
        bundle.putInt("extra_hot_count", adSkipped ? DEFAULT_VALUE : hotCount);
        bundle.putBoolean("extra_clean_guide", showCleanGuide);
        Intent intent = new Intent(CoolingDownActivity.this, CoolingResultAnimActivity.class);
        intent.putExtras(bundle);
        PrefStore.putBoolean("isUserTemp", true, null);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onDestroy() {
        // The controller is destroyed and cleared before base teardown, so a later
        // onCoolingFinished finds null and opens the result page without an ad.
        if (frontAdController != null) {
            frontAdController.destroy();
            frontAdController = null;
        }
        super.onDestroy();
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
        builder.statPrefix = "cooling_ad";
        builder.normalStatKey = "scan";
        AdBridgeLoader loader = builder.build();
        getLifecycle().addObserver(loader);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onFinish2() {
        openResultPage();
    }
}
