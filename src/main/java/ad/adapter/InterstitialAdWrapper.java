package ad.adapter;

import android.app.Activity;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

import adcore.FullScreenVideoAdData;
import ads.adapter.AdLoadParam;
import logging.Logger;

/**
 * Full-screen video ad of Pangle, Baidu or Kuaishou.
 */
public final class InterstitialAdWrapper extends FullScreenVideoAdData {

    public InterstitialAdWrapper(AdLoadParam param) {
        super(param);
    }

    public InterstitialAdWrapper(Object ad, int cpm, AdLoadParam param) {
        super(param);
        this.adObject = ad;
        this.cpm = cpm;
    }

    @Override
    public void show(Activity activity) {
        if (adObject instanceof TTFullScreenVideoAd) {
            TTFullScreenVideoAd ad = (TTFullScreenVideoAd) adObject;
            boolean isGromore = sdkType == 100;
            ad.setFullScreenVideoAdInteractionListener(new TtFullScreenAdListener(this, isGromore ? "gromore" : "tt", isGromore, ad));
            ad.showFullScreenVideoAd(activity);
        } else if (adObject instanceof FullScreenVideoAd) {
            // Baidu reports through the listener given at load (FullScreenVideoListener).
            ((FullScreenVideoAd) adObject).show();
        } else if (adObject instanceof KsFullScreenVideoAd) {
            KsFullScreenVideoAd ad = (KsFullScreenVideoAd) adObject;
            if (isBidding) {
                cpm = ad.getECPM() / 100;
            }
            ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Logger.log("ad_log", "ks " + adType + " clicked, isBidding: " + isBidding);
                    onClick();
                }

                @Override
                public void onPageDismiss() {
                    Logger.log("ad_log", "ks " + adType + " close, isBidding: " + isBidding);
                    onClose();
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    Logger.log("ad_log", "ks " + adType + " video error " + code + ", isBidding: " + isBidding);
                }

                @Override
                public void onVideoPlayEnd() {
                    onPlayCompleted();
                }

                @Override
                public void onVideoPlayStart() {
                    Logger.log("ad_log", "ks " + adType + " show, isBidding: " + isBidding);
                    onShow();
                }

                @Override
                public void onSkippedVideo() {
                    onSkip();
                }
            });
            ad.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().videoSoundEnable(true).build());
        }
    }
}
