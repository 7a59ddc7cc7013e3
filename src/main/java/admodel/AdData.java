package admodel;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import java.util.Locale;
import java.util.UUID;

import ad.listener.AdListener;
import adcore.AdConfigCenter;
import ads.AdHelper;
import ads.adapter.AdLoadParam;
import app.ads2.AdController;
import app.ads2.AdManager;
import app.ads3.AdEventReporter;
import logging.Logger;

/**
 * One loaded ad of any SDK and style. The SDK wrappers (splash, interstitial, feed, full-screen
 * video, reward video) extend it; SDK callbacks reach it through onShow/onClick/onClose and it
 * passes them on to the host controller, the ad reporter and the attached listener.
 * Ordering: higher cpm first, then higher priority.
 */
public class AdData implements Comparable<AdData> {
    /** Unique id of this ad object, reported as ad_unique_id. */
    public final String signId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    /** Id of the request that produced the ad, used to correlate logs. */
    public String eventId = "";
    /** Ad style: splash, feed, small_feed, interstitial, full_screen_interstitial, full_screen_video_ad, reward_video, stream. */
    public String adType = "";
    /** 1 Pangle, 2 GDT, 3 Baidu, 4 Kuaishou, 5 Torch, 100 GroMore mediation. */
    public int sdkType;
    /** Network that served a mediated (GroMore) ad. */
    public String adnName = "";
    public String adPos = "";
    /** The SDK's code (slot) id. */
    public String codeId = "";
    public String adGroup = "";
    public boolean isBidding;
    public int cpm;
    public int previousCpm;
    /** Waterfall level the ad came from. */
    public int level;
    /** Preemption priority in the cache; higher wins. */
    public int priority;
    /** 0 for a first ad; 1 second after a splash, 2 after an interstitial, 4 after a reward video. */
    public int scene;
    public int position;
    public int positionCount;
    public int pageType;
    public int pageStat;
    public int showState;
    public int renderType;
    public boolean used;
    public boolean direct = true;
    public boolean cacheCompare;
    public boolean ignoreStat;
    public boolean localFirst;
    public long waitMs;
    public int returnCpmOwn;
    public int otherMaxCpm = -1;
    public Context context;
    /** The SDK's own ad object. */
    public Object adObject;
    public AdListener adListener;
    public String adHint = "";
    /** elapsedRealtime when loaded and when last shown. */
    public final long loadTime = SystemClock.elapsedRealtime();
    public long showTime;
    /** Wall-clock time of the last show. */
    public long lastShowTime;
    /** elapsedRealtime after which a cached ad is no longer valid; 0 means no limit. */
    public long cacheDeadline;
    public boolean isShown;
    public boolean isDestroyed;

    public AdData() {
    }

    public AdData(AdLoadParam param) {
        context = param.context;
        adType = param.adType;
        sdkType = param.sdkType;
        adPos = param.adPos;
        codeId = param.adId;
        adGroup = param.group;
        isBidding = param.isBidding();
        cpm = param.cpm;
        eventId = param.logTag;
        direct = !param.isCached;
    }

    /** Shows the ad; each style overrides what it needs. */
    public void show(Activity activity) {
    }

    /** ad_platform name: the SDK, or for GroMore the network that served the ad. */
    public final String platformName() {
        return AdHelper.resolveSdkName(sdkType, adnName);
    }

    /** ad_type: whether the price came from bidding or from the waterfall. */
    public final String adType() {
        return isBidding ? "bidding" : "waterfall";
    }

    public void setPosition(int count, int index) {
        positionCount = count;
        position = index;
    }

    public void bindPage(int pageType, int pageStat) {
        this.pageType = pageType;
        this.pageStat = pageStat;
    }

    /** Sets the "this is an ad" hint and shows it where the style supports it. */
    public void setAdHint(String hint) {
        adHint = hint == null ? "" : hint;
        showHintView(adHint);
    }

    public void showHintView(String adText) {
    }

    /** Deadline for keeping this ad in a cache, on the elapsed-realtime clock. */
    public long getCurrentServerTime() {
        return SystemClock.elapsedRealtime() + AdConfigCenter.Holder.INSTANCE.adConfig.cacheSeconds * 1000L;
    }

    public void setExpireAt(long expireAt) {
        cacheDeadline = expireAt;
    }

    /** Valid until destroyed, shown, or past the cache deadline. */
    public boolean isValid() {
        if (isDestroyed || isShown) {
            return false;
        }
        return cacheDeadline <= 0 || SystemClock.elapsedRealtime() < cacheDeadline;
    }

    public void sendWinNotification() {
    }

    public void sendLossNotification(int reason) {
    }

    public void release() {
    }

    public void destroy() {
        isDestroyed = true;
        adListener = null;
        release();
    }

    public final void onShow() {
        isShown = true;
        showTime = SystemClock.elapsedRealtime();
        lastShowTime = System.currentTimeMillis();
        Logger.log("ad_log", eventId + ": show " + describe());
        if (AdConfigCenter.Holder.INSTANCE.isNewSystemEnabled()) {
            AdEventReporter.INSTANCE.reportAdShown(this);
        } else {
            AdManager.reportShown(this);
        }
        AdController controller = AdManager.ManagerInstanceHolder.INSTANCE.callbacks;
        if (controller != null) {
            controller.onAdShowing(this);
        }
        if (adListener != null) {
            adListener.onAdImpression(this);
        }
    }

    public final void onClick() {
        if (AdConfigCenter.Holder.INSTANCE.isNewSystemEnabled()) {
            AdEventReporter.INSTANCE.reportAdClicked(this);
        }
        AdController controller = AdManager.ManagerInstanceHolder.INSTANCE.callbacks;
        if (controller != null) {
            controller.onAdClicked(this);
        }
        if (adListener != null) {
            adListener.onAdClicked(this);
        }
    }

    /**
     * The ad's end: the listener hears onAdCompleted when a video was watched to its end before
     * closing, else onAdClosed; exactly one of the two per close.
     */
    public final void onClose() {
        AdController controller = AdManager.ManagerInstanceHolder.INSTANCE.callbacks;
        if (controller != null) {
            controller.onAdClosed(this);
        }
        if (adListener != null) {
            if (isPlayedToEnd()) {
                adListener.onAdCompleted(this);
            } else {
                adListener.onAdClosed(this);
            }
        }
    }

    /** Video styles report whether the video ran to its end. */
    public boolean isPlayedToEnd() {
        return false;
    }

    public void onRenderSuccess() {
        if (adListener != null) {
            adListener.onAdLoaded(this);
        }
    }

    public void onRenderFail(int code, String msg) {
        if (adListener != null) {
            adListener.onAdFailed(this, code, msg == null ? "" : msg);
        }
    }

    public String describe() {
        return String.format(Locale.US, "%s[%s, %s, cpm=%d, pos=%s, sign=%s]", getClass().getSimpleName(),
                adType, platformName(), cpm, adPos, signId);
    }

    @Override
    public int compareTo(AdData other) {
        if (cpm != other.cpm) {
            return Integer.compare(other.cpm, cpm);
        }
        return Integer.compare(other.priority, priority);
    }

    @Override
    public String toString() {
        return describe();
    }
}
