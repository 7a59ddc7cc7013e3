package ad.adapter;

import android.app.Activity;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import adresponse.RewardVideoResponse;
import ads.adapter.AdLoadParam;
import dialog.ExitDialog;

/**
 * Reward video ad of any SDK (the name is historical). finishAd ends it as closed.
 */
public final class GdtRewardVideoResponse extends RewardVideoResponse {

    public GdtRewardVideoResponse(AdLoadParam param) {
        super(param);
    }

    public GdtRewardVideoResponse(Object ad, int cpm, AdLoadParam param) {
        super(param);
        this.adObject = ad;
        this.cpm = cpm;
    }

    /** Asks whether to leave a reward video early; leaving closes the page and the ad. */
    public static void showExitDialog(GdtRewardVideoResponse rewardAd, Activity activity) {
        ExitDialog dialog = new ExitDialog(activity);
        dialog.closeListener = new RewardCloseCallback(rewardAd, activity);
        dialog.show();
    }

    @Override
    public void show(Activity activity) {
        if (adObject instanceof TTRewardVideoAd) {
            TTRewardVideoAd ad = (TTRewardVideoAd) adObject;
            ad.setRewardAdInteractionListener(new TtRewardAdListener(this, ad));
            ad.showRewardVideoAd(activity);
        } else if (adObject instanceof RewardVideoAD) {
            // GDT and Baidu report through the listener given at load.
            ((RewardVideoAD) adObject).showAD(activity);
        } else if (adObject instanceof RewardVideoAd) {
            ((RewardVideoAd) adObject).show();
        } else if (adObject instanceof KsRewardVideoAd) {
            KsRewardVideoAd ad = (KsRewardVideoAd) adObject;
            ad.setRewardAdInteractionListener(new KsRewardAdListener(this, ad));
            ad.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().videoSoundEnable(true).build());
        }
    }

    public void finishAd() {
        onClose();
    }
}
