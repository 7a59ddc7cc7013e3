/*
 * Drives one ad position through an AdBridgeLoader and keeps up to two ready ads, firstAd from the
 * main load callback and secondAd from the second one. showAd or preloadFirstAd puts them on
 * screen, and pendingCount tracks how many shown ads are still open. Impressions mark the screen
 * as occupied, and for reward videos they start loading a follow-up ad. Each close, failure or
 * completion lowers the count and either chains the next reward video or calls the finish
 * callback. destroy clears the ads, handler tasks and loader.
 */
package app.ads2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.talrobex.ad.cache.AdBridgeLoader;

import app.ad.callback.AdListener;

import admodel.AdData;

import logging.Logger;
import task.EventBus;

public final class AdLoaderController {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public AdBridgeLoader adLoader;
    public String adTag;
    public AdData firstAd;
    public AdData secondAd;
    /**
     * Ads shown and not yet closed; it goes up on each showAdd and down in close.
     */
    public int pendingCount = 0;
    public int positionIndex = 0;
    public int positionCount = 0;
    /**
     * Makes showAd run once per controller.
     */
    public boolean hasShown = false;
    /**
     * Set by the first valid impression and never cleared here; after that, second ads are shown
     * as soon as they arrive.
     */
    public boolean isAdOnScreen = false;
    public boolean isPreloading = false;
    public AdFinishCallback onFinishListener = AdFinishCallback.NONE;
    /** How the page shows its ads (0 after its animation, 1 at once, 2 on leaving) and which page it is; both go with each shown ad for its stats. */
    public int showMode;
    public int pageType;

    /**
     * Destroys the loader; the first impression removes it from the handler.
     */
    public final Runnable timeoutTask = () -> adLoader.onDestroy();

    public AdLoaderController(Activity activity, String adPos, String statPrefix, String statKey) {
        adTag = adPos;
        AdBridgeLoader.Builder builder = new AdBridgeLoader.Builder();
        builder.context = activity;
        builder.activity = activity;
        builder.adPos = adPos;
        builder.autoLoadEnabled = false;
        builder.autoRefresh = false;
        builder.normalStatKey = statKey;
        builder.statPrefix = statPrefix;
        builder.loadCallback = new AdListener() {
            @Override
            public void onEventError(int code, String message) {
                Logger.debug("CleanProcessAd", adTag + ": 加载失败");
            }

            @Override
            public void onAdReady(@NonNull AdData data) {
                Logger.debug("CleanProcessAd", adTag + ": 第一个广告加载成功: " + (data.adObject == null ? "NPE" : data.adObject.hashCode()));
                firstAd = data;
            }
        };
        builder.secondLoadCallback = new AdListener() {


            @Override
            public void onAdReady(@NonNull AdData data) {
                Logger.debug("CleanProcessAd", adTag + ": 第二个广告加载成功: " + (data.adObject == null ? "NPE" : data.adObject.hashCode()));
                // Once an ad is on screen, a newly arrived second ad is shown and counted at once;
                // before that it is held for showAd.
                if (isAdOnScreen) {
                    //已有广告展示，需要手动show
                    pendingCount += 1;
                    data.bindPage(pageType, showMode);
                    adLoader.showAd(data);
                } else {
                    secondAd = data;
                }
            }

            @Override
            public void onEventError(int code, String message) {
            }
        };
        builder.adListener = new ad.listener.AdListener() {
            @Override
            public void onAdImpression(@NonNull AdData data) {
                Logger.debug("CleanProcessAd", adTag + ": 广告展示");
                handler.removeCallbacks(timeoutTask);
                if (data.showState == 0) {
                    // valid imp
                    isAdOnScreen = true;
                    // Records which slot this impression takes, using the positionCount and
                    // positionIndex set by the caller.
                    data.setPosition(positionCount, positionIndex);
                    if ("reward_video".equals(data.adType)) {
                        //show的时候预加载下一个激励视频
                        adLoader.loadSecondAd(data);
                    } else if (isPreloading) {
                        //预加载后show,获取预加载广告的第二个广告
                        EventBus.postDelayed(() -> {
                            if (adLoader != null) {
                                secondAd = adLoader.getPreloadSecondAdData(data);
                            }
                        }, 200);
                    }
                }
            }

            @Override
            public void onAdFailed(@NonNull AdData data, int code, @NonNull String message) {
                //广告关闭
                close(data);
            }

            @Override
            public void onAdClosed(@NonNull AdData data) {
                //广告关闭
                close(data);
            }

            @Override
            public void onAdCompleted(@NonNull AdData data) {
                //广告关闭
                close(data);
            }

            // For example, with two banner ads shown pendingCount is 2: the first close leaves 1
            // without finishing, and the second reaches 0 and calls onFinish2. Reward videos skip
            // the count check: a stored second ad is shown after 200 ms, otherwise the flow
            // finishes.
            private void close(AdData data) {
                pendingCount -= 1;
                Logger.debug("CleanProcessAd", adTag + ": 关闭：" + pendingCount);
                if ("reward_video".equals(data.adType)) {
                    //从load中获取第二个广告
                    secondAd = adLoader.getPreloadSecondAdData(data);
                    if (secondAd != null) {
                        handler.postDelayed(() -> {
                            secondAd.bindPage(pageType, showMode);
                            adLoader.showAd(secondAd);
                            secondAd = null;
                        }, 200);
                    } else {
                        onFinishListener.onFinish2();
                    }
                } else if (pendingCount <= 0) {
                    onFinishListener.onFinish2();
                }
                // Each closed, failed or completed ad is destroyed after its bookkeeping.
                data.destroy();
            }
        };
        adLoader = builder.build();
    }

    public void preload() {
        isPreloading = true;
        adLoader.preloadAd();
        Logger.debug("CleanProcessAd", adTag + ": 开始预加载广告: " + adLoader.eventId);
    }

    /**
     * A null callback is replaced with NONE, so onFinish2 can be called without null checks.
     */
    public void setFinishCallback(AdFinishCallback callback) {
        if (callback == null) {
            onFinishListener = AdFinishCallback.NONE;
        } else {
            onFinishListener = callback;
        }
    }

    /**
     * Shows whichever of firstAd and secondAd is ready, each counted and bound to pageType and
     * showMode. If neither is ready, the finish callback runs at once so the caller is not left
     * waiting.
     */
    public void showAd() {
        Logger.debug("CleanProcessAd", adTag + ": showAd, mHasShown: " + hasShown);
        if (hasShown) {
            return;
        }
        hasShown = true;
        boolean isShow = false;
        Logger.debug("CleanProcessAd", adTag + ": showAd, mFirstAd" + firstAd);
        if (firstAd != null) {
            isShow = true;
            pendingCount += 1;
            firstAd.bindPage(pageType, showMode);
            adLoader.showAd(firstAd);
            firstAd = null;
        }
        Logger.debug("CleanProcessAd", adTag + ": showAd, mSecondAd: " + secondAd);
        if (secondAd != null) {
            isShow = true;
            pendingCount += 1;
            secondAd.bindPage(pageType, showMode);
            adLoader.showAd(secondAd);
            secondAd = null;
        }
        if (!isShow) {
            // 无任何广告显示
            onFinishListener.onFinish2();
        }
    }

    /**
     * @return true-预加载成功，则已经show
     **/
    public boolean preloadFirstAd() {
        firstAd = adLoader.getPreloadAd();
        boolean isShowing = false;
        Logger.debug("CleanProcessAd", adTag + ": 获取预加载广告1：" + firstAd);
        if (firstAd != null) {
            isShowing = true;
            pendingCount += 1;
            firstAd.bindPage(pageType, showMode);
            adLoader.showAd(firstAd);
        }
        return isShowing;
    }

    /**
     * After this adLoader is null, so showAd, preload and preloadFirstAd must not be called again;
     * handler.removeCallbacksAndMessages(null) drops all pending tasks, including delayed
     * reward-video shows.
     */
    public void destroy() {
        //外部手动清理一把
        firstAd = null;
        secondAd = null;
        handler.removeCallbacksAndMessages(null);
        adLoader.onDestroy();
        adLoader = null;
        onFinishListener = AdFinishCallback.NONE;
    }

    /** Shows the second ad of the rotation when it runs (DispatchRunnable node 4). */
    public static final class AdRotationTimerTask {
        public final AdLoaderController outer;

        public AdRotationTimerTask(AdLoaderController outer) {
            this.outer = outer;
        }
    }

    /**
     * NONE does nothing and serves as the default whenever no callback is set.
     */
    public interface AdFinishCallback {
        AdFinishCallback NONE = new AdFinishCallback() {
            @Override
            public void onFinish2() {

            }
        };

        void onFinish2();
    }
}
