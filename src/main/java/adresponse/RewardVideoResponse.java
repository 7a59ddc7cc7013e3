package adresponse;

import admodel.AdData;
import ads.adapter.AdLoadParam;
import logging.Logger;

/**
 * A reward video ad. rewarded turns true when the SDK verifies the reward; the listener hears
 * onAdRewarded then, and onAdCompleted when the video has played to its end.
 */
public class RewardVideoResponse extends AdData {
    public boolean rewarded;
    public boolean videoCompleted;

    public RewardVideoResponse(AdLoadParam param) {
        super(param);
    }

    public void onReward() {
        rewarded = true;
        if (adListener != null) {
            adListener.onAdRewarded(this);
        }
    }

    public void onVideoComplete() {
        videoCompleted = true;
        if (adListener != null) {
            adListener.onAdCompleted(this);
        }
    }

    public void onSkip() {
        Logger.log("ad_log", eventId + ": reward video skipped, " + describe());
    }

    public void onError() {
        if (adListener != null) {
            adListener.onAdFailed(this, -1, "video error");
        }
    }
}
