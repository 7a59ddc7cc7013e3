/*
 * Runs one of five deferred actions chosen by type, and each one casts target and argument to the
 * classes it needs. The actions are: set up and load the splash ad, report a failed unsign to a
 * pay callback, or pass a custom splash or reward ad to its static show or load helper. If the
 * type does not match the objects given to the constructor, run fails with a ClassCastException.
 */
package app.callbacks;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.galneto.cleaner.SplashActivity;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.ad.gromore.adapter.bd.BdCustomerSplash;
import com.talrobex.ad.gromore.adapter.gdt.GdtCustomerReward;
import com.talrobex.ad.gromore.adapter.ks.KsCustomerReward;

import adcore.AdConfig;
import adcore.AdConfigCenter;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import app.pay.NetworkException;
import app.pay.PayCallback;

public final class AdTaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) this.target;
                ViewGroup viewGroup = (ViewGroup) this.argument;
                // The container is stored on the activity before the availability check, so it is
                // set whether or not an ad is loaded.
                splashActivity.adContainer = viewGroup;
                // When no ad is available for the app_start_splash position, the countdown and
                // loader are skipped entirely and the page moves on after 2000 ms.
                if (!AdBridgeLoader.hasAvailableAd("app_start_splash")) {
                    Logger.debug("splash_page", "未配置开屏广告");
                    splashActivity.nextPageDelayed(2000L);
                    return;
                }
                AdConfig adConfig = AdConfigCenter.Holder.INSTANCE.adConfig;
                long duration;
                // A missing config counts as duration 0, which the check below turns into 5000 ms.
                // A configured 3000 is kept as 3000.
                if (adConfig == null) {
                    duration = 0;
                } else {
                    duration = adConfig.splashShowDuration;
                }
                // a missing or non-positive duration falls back to 5 seconds
                if (duration <= 0) {
                    duration = 5000;
                }
                // The countdown runs for the chosen duration. SplashAdListener2 calls
                // finishCountdown on both success and error, so the countdown can end before that
                // time runs out.
                splashActivity.animatorView.startCountdown(duration, new androidx.constraintlayout.core.state.SplashCountdownEndTask(splashActivity));
                splashActivity.rootLayout.setShouldStealEvent(false);
                // Automatic refresh and automatic loading are both turned off before build, so
                // loading is driven by the explicit loadAd call below. The first load result goes
                // to SplashAdListener2 and the second to SplashCacheAdListener.
                AdBridgeLoader.Builder builder = new AdBridgeLoader.Builder();
                builder.activity = splashActivity;
                builder.context = splashActivity;
                builder.adPos = "app_start_splash";
                builder.autoRefresh = false;
                builder.autoLoadEnabled = false;
                builder.normalStatKey = "splash_ad";
                builder.shieldAdTypes = new String[]{"splash"};
                builder.loadCallback = new SplashAdListener2(splashActivity);
                builder.secondLoadCallback = new SplashCacheAdListener(splashActivity);
                splashActivity.adLoader = builder.build();
                Logger.debug("splash_page", "加载开屏广告, isFirst? true");
                splashActivity.adLoader.loadAd();
                return;
            case 1:
                PayCallback payCallback = (PayCallback) this.target;
                NetworkException networkException = (NetworkException) this.argument;
                Intrinsics.checkNotNullParameter(payCallback, "$listener");
                Intrinsics.checkNotNullParameter(networkException, "$e");
                String message = networkException.getMessage();
                // A null exception message is replaced with a fixed text, so onError always gets a
                // non-null string.
                if (message == null) {
                    message = "unSign: unknown error!!";
                }
                payCallback.onError(message);
                return;
            case 2:
                // Types 2 and 3 only forward to static show helpers, passing the container view or
                // the activity as the second argument.
                BdCustomerSplash.showAd((BdCustomerSplash) this.target, (ViewGroup) this.argument);
                return;
            case 3:
                GdtCustomerReward.showAd((GdtCustomerReward) this.target, (Activity) this.argument);
                return;
            default:
                // Every type above 3 lands here and loads a reward ad with the given service
                // config.
                KsCustomerReward.loadAd((KsCustomerReward) this.target, (MediationCustomServiceConfig) this.argument);
                return;
        }
    }

    public AdTaskRunnable(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }
}
