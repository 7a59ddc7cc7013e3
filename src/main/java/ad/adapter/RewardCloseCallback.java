/*
 * Acts on the reward video exit dialog's result. A confirmed close finishes the activity, calls
 * finishAd for SDKs other than 1 and 100, and reports "done". An unconfirmed close does nothing.
 */
package ad.adapter;

import android.app.Activity;

import app.ads2.AdManager;
import dialog.ExitDialog;

public final class RewardCloseCallback implements ExitDialog.AdCloseListener {

    public final GdtRewardVideoResponse rewardAd;
    public final Activity activity;

    public RewardCloseCallback(GdtRewardVideoResponse rewardAd, Activity activity) {
        this.rewardAd = rewardAd;
        this.activity = activity;
    }

    @Override
    public void onClose(boolean suc) {
        if (suc) {
            activity.finish();
            int sdkType = rewardAd.sdkType;
            if (sdkType != 1 && sdkType != 100) {
                rewardAd.finishAd();
            }
            AdManager.ManagerInstanceHolder.INSTANCE.callbacks.reportEvent("reward_video_close", "done");
        }
    }
}
