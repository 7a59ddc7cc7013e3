/*
 * Holds one loaded splash ad object from any of several SDKs, chosen by the inherited sdkType, and
 * sends bidding results, display and availability checks to the matching SDK API. showAd2 attaches
 * an SDK-specific listener and places the ad's view in the caller's container. Win and loss
 * notifications reach the SDK only when isBidding is set and adObject has the expected class.
 * isAvailable combines an SDK-specific expiry test with the inherited availability rules, using
 * expireAt, which setExpireAt stores, against SystemClock.elapsedRealtime.
 */
package ad.adapter;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;

import adcore.SplashResponse;
import adcore.AdConfigCenter;
import ads.adapter.AdLoadParam;
import logging.Logger;

public final class SplashAdItem extends SplashResponse {
    public View adView;
    /**
     * This is the expiry instant on the elapsedRealtime clock; 0 means none was set, so the sdk
     * type 2 expiry check is skipped.
     */
    public long expireAt = 0L;

    public SplashAdItem(AdLoadParam param) {
        super(param);
    }

    /**
     * Builds an item around an SDK ad object that is already loaded, together with the cpm used
     * later for bidding notifications.
     */
    public SplashAdItem(Object ad,
                        int cpm,
                        AdLoadParam param) {
        super(param);
        this.adObject = ad;
        this.cpm = cpm;
    }

    @Override
    public final void setExpireAt(long expireValue) {
        this.expireAt = expireValue;
    }

    @Override
    public final void sendLossNotification(int lossCode) {
        // For Baidu, loss code 10086 is sent as "100" and any other code as "203". For GDT the
        // code is passed through with -1 as the first argument and an empty string. Other SDK
        // types receive nothing.
        Logger.debug("ad_log", "sendLossNotification, type = " + adPos + ", sdk = " + sdkType);
        // sdk type 2: GDT, 3: Baidu
        if (sdkType == 2 && isBidding && adObject instanceof SplashAD) {
            ((SplashAD) adObject).sendLossNotification(-1, lossCode, "");
        } else if (sdkType == 3 && isBidding && adObject instanceof SplashAd) {
            ((SplashAd) adObject).biddingFail(lossCode == 10086 ? "100" : "203");
        }
    }

    @Override
    public final void sendWinNotification() {
        // The stored cpm is multiplied by 100 before sending, so cpm 12 is reported as 1200; this
        // is the reverse of the division by 100 applied to the Kuaishou eCPM in showAd2.
        Logger.debug("ad_log", "sendWinNotification, type = " + adPos + ", sdk = " + sdkType + ", cpm = " + cpm * 100);
        if (sdkType == 2 && isBidding && adObject instanceof SplashAD) {
            ((SplashAD) adObject).sendWinNotification(cpm * 100);
        } else if (sdkType == 3 && isBidding && adObject instanceof SplashAd) {
            ((SplashAd) adObject).biddingSuccess(String.valueOf(cpm * 100));
        }
    }

    @Override
    public final void showAd2(Activity activity, ViewGroup container) {
        // Without a container there is nowhere to place the ad, so no listener is attached and
        // nothing is shown.
        if (container == null) {
            return;
        }
        // sdk type 1: TT, 2: GDT, 3: Baidu, 4: Kuaishou, 100: GroMore
        if (sdkType == 1 || sdkType == 100) {
            if (adObject instanceof CSJSplashAd) {
                CSJSplashAd splashAd = (CSJSplashAd) adObject;
                // TT and GroMore both deliver a CSJSplashAd, so one branch serves both; the sdk
                // name and the flag tell the listener which of the two it is serving.
                boolean isGromore = sdkType == 100;
                String sdkName = isGromore ? "gromore" : "tt";
                splashAd.setSplashAdListener(new CsjSplashListener(this, sdkName, isGromore, splashAd));
                View splashView = splashAd.getSplashView();
                // The container is cleared so the splash view becomes its only child.
                container.removeAllViews();
                container.addView(splashView);
            }
        } else if (sdkType == 2) {
            if (adObject instanceof SplashAD) {
                ((SplashAD) adObject).showAd(container);
            }
        } else if (sdkType == 4) {
            if (adObject instanceof KsSplashScreenAd) {
                KsSplashScreenAd ksSplashScreenAd = (KsSplashScreenAd) adObject;
                // For a bidding Kuaishou ad, cpm is refreshed before display from the SDK eCPM
                // divided by 100, with integer truncation.
                if (isBidding) {
                    cpm = ksSplashScreenAd.getECPM() / 100;
                }
                adView = ksSplashScreenAd.getView(activity, new KsSplashListener(this, ksSplashScreenAd));
                container.removeAllViews();
                // The two -1 arguments are MATCH_PARENT for width and height.
                container.addView(adView, -1, -1);
                // adView is then read back as the container's first child, which is the view just
                // added, since the container was cleared beforehand.
                if (container.getChildCount() > 0) {
                    adView = container.getChildAt(0);
                }
            }
        } else if (sdkType == 3) {
            if (adObject instanceof SplashAd) {
                SplashAd splashAd = (SplashAd) adObject;
                splashAd.setListener(new BaiduSplashListener(this));
                splashAd.show(container);
            }
        }
    }

    @Override
    public final void destroy() {
        adView = null;
        super.destroy();
    }

    @Override
    public final long getCurrentServerTime() {
        // Returns elapsedRealtime moved forward by the configured splash cache time; for example,
        // 300 seconds adds 300000 ms.
        return SystemClock.elapsedRealtime() + AdConfigCenter.Holder.INSTANCE.adConfig.splashCacheSeconds * 1000L;
    }

    @Override
    public final boolean isAvailable() {
        // 广点通广告判断过期时间
        boolean notExpire = true;
        if (sdkType == 2) {
            // expireAt is checked only when it is positive, and the ad stays available up to and
            // including the expiry instant.
            if (expireAt > 0) {
                notExpire = SystemClock.elapsedRealtime() <= expireAt;
                Logger.debug("ad_log", eventId + ": 过期检查 -> available： " + notExpire + ", " + this);
            }
        } else if (sdkType == 4) {
            if (adObject instanceof KsSplashScreenAd) {
                // Kuaishou ads report their own validity through isAdEnable rather than through a
                // stored time.
                notExpire = ((KsSplashScreenAd) adObject).isAdEnable();
                Logger.debug("ad_log", eventId + ": 过期检查 -> isAdEnable： " + notExpire + ", " + this);
            }
        }
        boolean available;
        // With localFirst, a local cache alone keeps the item available even after expiry;
        // otherwise both the inherited check and the expiry test must pass.
        if (localFirst) {
            available = hasLocalCache() || notExpire;
        } else {
            available = super.isAvailable() && notExpire;
        }
        return available;
    }
}
