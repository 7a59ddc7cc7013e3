package adresponse;

import admodel.AdData;
import ads.adapter.AdLoadParam;
import logging.Logger;

/**
 * A reward video ad. rewarded turns true when the SDK verifies the reward and the listener hears
 * onAdRewarded then; closing it after the video played to its end reaches the listener as
 * onAdCompleted.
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
    }

    @Override
    public boolean isPlayedToEnd() {
        return videoCompleted;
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
