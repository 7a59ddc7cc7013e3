package com.galneto.cleaner.business.safe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galneto.cleaner.business.safe.view.WifiSafetyCheckAnimView;
import com.galneto.qnqlw.R;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import java.util.Locale;

import admodel.AdData;
import ads.AdHelper;
import app.cleaner.animation.AnimationUpdateListener;
import app.safe.AdLoadCallback;
import app.safe.BaseWifiAdListener;
import app.safe.SecondAdListener;
import stats.Analytics;

/**
 * The Wi-Fi tools' page: a ring that fills while the tool works, the tool's lines, a banner, and
 * after the work the tool's interstitial ads (a reward video may bring a second one); when they
 * are closed the result shows.
 */
public abstract class BaseWifiActivity extends BaseFrameActivity {

    public static final long WORK_MILLIS = 3000L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public AdBridgeLoader adLoader;
    public AdBridgeLoader bannerLoader;
    public int remainingAdCount;
    public AdData secondAd;
    public boolean resultShown;
    public WifiSafetyCheckAnimView animView;
    public TextView statusView;
    public LinearLayout itemList;
    public ValueAnimator progressAnimator;

    /** The interstitial position, e.g. "wifi_safety_check_chaping". */
    public abstract String getAdPos();

    public abstract String getBannerPos();

    /** The analytics name of the tool, e.g. "wifi_check". */
    public abstract String getStatName();

    public abstract void startCheck();

    /** Shows the outcome once the ads are over. */
    public abstract void showResult();

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_check);
        NaviBar naviBar = findViewById(R.id.wifi_navi);
        String title = getIntent().getStringExtra("EXTRA_TITLE");
        naviBar.setTitle(TextUtils.isEmpty(title) ? getString(R.string.net_detect) : title);
        animView = findViewById(R.id.wifi_anim);
        statusView = findViewById(R.id.wifi_status);
        itemList = findViewById(R.id.wifi_items);

        AdBridgeLoader.Builder builder = new AdBridgeLoader.Builder();
        builder.context = this;
        builder.activity = this;
        builder.lifecycleOwner = this;
        builder.adPos = getAdPos();
        builder.autoLoadEnabled = false;
        builder.autoRefresh = false;
        builder.statPrefix = "safe_ad";
        builder.loadCallback = new AdLoadCallback(this);
        builder.secondLoadCallback = new SecondAdListener(this);
        builder.adListener = new BaseWifiAdListener(this);
        adLoader = builder.build();
        adLoader.preloadAd();

        AdBridgeLoader.Builder banner = new AdBridgeLoader.Builder();
        banner.context = this;
        banner.activity = this;
        banner.lifecycleOwner = this;
        banner.adPos = getBannerPos();
        banner.adContainer = (FrameLayout) findViewById(R.id.wifi_banner);
        bannerLoader = banner.build();
    }

    /** Fills the ring over WORK_MILLIS, then runs end. */
    public void runProgress(Runnable end) {
        progressAnimator = ValueAnimator.ofFloat(0f, 1f);
        progressAnimator.setDuration(WORK_MILLIS);
        progressAnimator.addUpdateListener(new AnimationUpdateListener(animView, 3));
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!activityDestroyed) {
                    end.run();
                }
            }
        });
        progressAnimator.start();
    }

    public void addItem(int name, String detail, boolean safe) {
        View row = getLayoutInflater().inflate(R.layout.item_result_entry, itemList, false);
        ((TextView) row.findViewById(R.id.entry_title)).setText(name);
        ((TextView) row.findViewById(R.id.entry_desc)).setText(detail);
        ((TextView) row.findViewById(R.id.entry_button)).setText(safe ? R.string.wifi_item_safe : R.string.wifi_item_risk);
        itemList.addView(row);
    }

    /** The work is done: the preloaded ad shows, or the result at once. */
    public void showAds() {
        AdData ad = adLoader.getPreloadAd();
        if (ad == null) {
            goToResult();
            return;
        }
        remainingAdCount = 1;
        adLoader.showAd(ad);
    }

    public void goToResult() {
        if (resultShown || activityDestroyed) {
            return;
        }
        resultShown = true;
        showResult();
    }

    public void handleAdShow(AdData adData) {
        Analytics.getInstance().onEvent("safe_ad", String.format(Locale.getDefault(), "%s_%s_show_%s",
                getStatName(), adData.adType, AdHelper.resolveSdkName(adData.sdkType, adData.adnName)));
    }

    public void handleAdClick(AdData adData) {
        Analytics.getInstance().onEvent("safe_ad", String.format(Locale.getDefault(), "%s_%s_click_%s",
                getStatName(), adData.adType, AdHelper.resolveSdkName(adData.sdkType, adData.adnName)));
    }

    @Override
    protected void onDestroy() {
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
