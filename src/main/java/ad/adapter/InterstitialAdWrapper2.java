/*
 * Wraps one loaded interstitial or full-screen ad object from any supported SDK and drives it
 * through the BaseAdWrapper lifecycle. Each method checks sdkType together with the runtime class
 * of adObject and calls that SDK's API; a combination that matches no branch does nothing. Bidding
 * results arrive through sendWinNotification and sendLossNotification. show attaches per-SDK
 * listeners that report back to this wrapper. isValid and hasExtraValidity decide whether the
 * cached ad may still be shown or replaced, and destroy frees SDK objects before the base cleanup.
 */
package ad.adapter;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.talrobex.ad.view.PostAdHintView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import ads.AdHelper;
import ads.adapter.AdLoadParam;
import adcore.AdConfigCenter;
import adcore.BaseAdWrapper;
import lifecycle.ActivityTracker;
import logging.Logger;

import java.util.ArrayList;

/**
 * Info: 插屏广告
 */
public final class InterstitialAdWrapper2 extends BaseAdWrapper {

    public InterstitialAdWrapper2(AdLoadParam loadParam) {
        super(loadParam);
    }

    /**
     * Used when the ad object is already loaded. maxPrice becomes cpm, which win notifications
     * later scale by 100.
     */
    public InterstitialAdWrapper2(Object adObject, int maxPrice, AdLoadParam loadParam) {
        super(loadParam);
        this.adObject = adObject;
        this.cpm = maxPrice;
    }

    @Override
    public final void release() {
        ArrayList views = AdHelper.hintViews;
    }

    /**
     * Only bidding ads with sdkType 2 or 3 send a loss notice; all others just log. bidWin goes
     * straight to the GDT call, and for the Baidu object it selects one of two fixed reason
     * strings.
     */
    @Override
    public final void sendLossNotification(int bidWin) {
        Logger.log("ad_log", "sendLossNotification, type = " + adType + ", sdk = " + sdkType);
        // 广点通
        if (sdkType == 2 && isBidding) {
            if (adObject instanceof UnifiedInterstitialAD) {
                ((UnifiedInterstitialAD) adObject).sendLossNotification(-1, bidWin, "");
            }
        }
        // 百度
        else if (sdkType == 3 && isBidding) {
            if (adObject instanceof ExpressInterstitialAd) {
                ((ExpressInterstitialAd) adObject).biddingFail(bidWin == 10086 ? "100" : "203");
            }
        }
    }

    @Override
    public final void sendWinNotification() {
        // The win price is sent as cpm * 100, so ecpm 15 is reported as 1500. The log line shows
        // the same scaled value.
        Logger.log("ad_log", "sendWinNotification, type = " + adType + ", sdk = " + sdkType + ", cpm = " + cpm * 100);
        // 广点通
        if (sdkType == 2 && isBidding) {
            if (adObject instanceof UnifiedInterstitialAD) {
                ((UnifiedInterstitialAD) adObject).sendWinNotification(cpm * 100);
            }
        }
        // 百度
        else if (sdkType == 3 && isBidding) {
            if (adObject instanceof ExpressInterstitialAd) {
                ((ExpressInterstitialAd) adObject).biddingSuccess(String.valueOf(cpm * 100));
            }
        }
    }

    @Override
    public final void show(Activity activity) {
        // 穿山甲
        if ((sdkType == 1 || sdkType == 100) && adObject instanceof TTFullScreenVideoAd) {
            // sdkType 1 and 100 share this path. The listener is attached before showing, and its
            // tag and GroMore flag follow sdkType.
            TTFullScreenVideoAd ttFullScreenVideoAd = (TTFullScreenVideoAd) adObject;
            boolean isGromore = sdkType == 100;
            String adTag = isGromore ? "gromore" : "tt";
            ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TtFullScreenAdListener(this, adTag, isGromore, ttFullScreenVideoAd));
            ttFullScreenVideoAd.showFullScreenVideoAd(activity);
        }
        // 广点通
        else if (sdkType == 2 && adObject instanceof UnifiedInterstitialAD) {
            // Plain "interstitial" uses show, and any other adType uses showFullScreenAD. An
            // IllegalStateException from show becomes reportShowFail(-1, "") rather than a crash.
            if ("interstitial".equals(adType)) {
                try {
                    ((UnifiedInterstitialAD) adObject).show(activity);
                } catch (IllegalStateException ignore) {
                    reportShowFail(-1, "");
                }
            } else {
                ((UnifiedInterstitialAD) adObject).showFullScreenAD(activity);
            }
        }
        // 百度
        else if (sdkType == 3 && adObject instanceof ExpressInterstitialAd) {
            ((ExpressInterstitialAd) adObject).show(activity);
        }
        // 快手
        else if (sdkType == 4 && adObject instanceof KsInterstitialAd) {
            KsInterstitialAd ksInterstitialAd = (KsInterstitialAd) adObject;
            // For bidding Ks ads, cpm is refreshed from the SDK's ECPM divided by 100 before the
            // listener is attached, so 1500 gives 15.
            if (isBidding) {
                cpm = ksInterstitialAd.getECPM() / 100;
            }
            ksInterstitialAd.setAdInteractionListener(new KsInterstitialAdListener(this, ksInterstitialAd));
            ksInterstitialAd.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().videoSoundEnable(true).build());
        }
    }

    @Override
    public final boolean isValid() {
        // available stays true for SDKs with no check here. GDT asks the ad object, while TT and
        // GroMore compare the current time with the expiration timestamp.
        boolean available = true;
        if (sdkType == 2 && adObject instanceof UnifiedInterstitialAD) {
            available = ((UnifiedInterstitialAD) adObject).isValid();
            Logger.log("ad_log", eventId + ": 过期检查 -> isValid： " + available + ", " + this);
        } else if ((sdkType == 1 || sdkType == 100) && adObject instanceof TTFullScreenVideoAd) {
            available = System.currentTimeMillis() < ((TTFullScreenVideoAd) adObject).getExpirationTimestamp();
            Logger.log("ad_log", eventId + ": 过期检查 -> available： " + available + ", " + this);
        }
        // With preferExtraValidity set, passing isExtraValid alone is enough. Otherwise both the
        // base check and the SDK check must pass.
        return preferExtraValidity ? isExtraValid() || available : super.isValid() && available;
    }

    @Override
    public final void createAdView(int width, int height) {
        Activity activity = ActivityTracker.getCurrentActivity();
        if (activity == null) {
            return;
        }
        // The hint layout is full-size for "full_screen_interstitial" and for every TT or GroMore
        // ad. Without a current activity nothing is added and adHintLayout keeps its previous
        // value.
        boolean full = adType.equals("full_screen_interstitial");
        if (sdkType == 1 || sdkType == 100) {
            full = true;
        }
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        adHintLayout = AdHelper.addStyledHintView(activity, root, viewId, full, width, height);
    }

    @Override
    public final void showHintView(String adText) {
        Activity activity = ActivityTracker.getCurrentActivity();
        if (activity == null) {
            return;
        }
        // The hint view spans the content root's width with wrapped height, takes viewId as its
        // id, and is kept in hintView.
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        ArrayList views = AdHelper.hintViews;
        ConstraintLayout hintView = new PostAdHintView(activity, new Pair<>(adText, ""));
        hintView.setId(viewId);
        root.addView(hintView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.hintView = hintView;
    }

    /**
     * 是否可替换：需开启替换、为穿山甲下载类广告且已展示超过10秒
     */
    @Override
    public final boolean hasExtraValidity() {
        if (!AdConfigCenter.Holder.INSTANCE.isReplaceEnabled()) {
            Logger.log("ad_log", "replace ad but not enable");
            return false;
        }
        // 4 为下载类广告
        boolean download = adObject instanceof TTFullScreenVideoAd && ((TTFullScreenVideoAd) adObject).getInteractionType() == 4;
        if (!download) {
            Logger.log("ad_log", "replace ad but not tt download ad");
            return false;
        }
        // Example: showTime 5000 and now 16000 give 11000, which passes. Exactly 10000 still
        // fails, because the test is <= 0. The difference only means elapsed time if showTime was
        // also taken from SystemClock.elapsedRealtime.
        long time = SystemClock.elapsedRealtime() - showTime;
        if (time - 10000 <= 0) {
            Logger.log("ad_log", "replace ad but tt not show 10s show?", time);
            return false;
        }
        return true;
    }

    @Override
    public final void destroy() {
        // Only GDT and Baidu objects get an explicit destroy. The base destroy then runs for every
        // SDK.
        if (sdkType == 2) {
            if (adObject instanceof UnifiedInterstitialAD) {
                ((UnifiedInterstitialAD) adObject).destroy();
            }
        } else if (sdkType == 3) {
            if (adObject instanceof ExpressInterstitialAd) {
                ((ExpressInterstitialAd) adObject).destroy();
            }
        }
        super.destroy();
    }
}
