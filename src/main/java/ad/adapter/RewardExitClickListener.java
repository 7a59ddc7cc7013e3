/*
 * Handles the exit button of a reward video screen: it reports a click, then either asks for
 * confirmation or closes at once.
 */
package ad.adapter;

import android.app.Activity;
import android.view.View;

import app.ads2.AdManager;
import adcore.AdConfig;
import adcore.AdConfigCenter;

/**
 * Info: 退出点击
 */
public final class RewardExitClickListener implements View.OnClickListener {

    public final GdtRewardVideoResponse rewardAd;
    public final Activity activity;

    public RewardExitClickListener(GdtRewardVideoResponse rewardAd, Activity activity) {
        this.rewardAd = rewardAd;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdManager manager = AdManager.ManagerInstanceHolder.INSTANCE;
        manager.callbacks.reportEvent("reward_video_close", "click");
        AdConfig config = AdConfigCenter.Holder.INSTANCE.adConfig;
        int interval = config != null ? config.interval : 0;
        // interval is in seconds. With interval 5, a tap 3000 ms after lastShowTime opens the exit
        // dialog, while a tap 6000 ms later closes directly. A missing config or an interval of 0
        // always closes directly.
        if (interval > 0 && Math.abs(System.currentTimeMillis() - rewardAd.lastShowTime) <= interval * 1000L) {
            GdtRewardVideoResponse.showExitDialog(rewardAd, activity);
        } else {
            activity.finish();
            manager.callbacks.reportEvent("reward_video_close", "done");
            // For sdkType 1 and 100, finishAd is left out here; TtRewardAdListener calls it from
            // onAdClose.
            if (rewardAd.sdkType != 1 && rewardAd.sdkType != 100) {
                rewardAd.finishAd();
            }
        }
    }
}
