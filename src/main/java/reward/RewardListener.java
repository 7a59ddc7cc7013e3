package reward;

import androidx.annotation.NonNull;

import com.galneto.cleaner.business.ad.CleanProcessAdActivity;

import ad.listener.AdListener;
import admodel.AdData;

/**
 * Listener of a reward video shown on the clean-process ad page: reports show and click, and
 * lets the page move on once the video has ended (closed, completed or failed).
 */
public final class RewardListener extends AdListener {

    public final CleanProcessAdActivity activity;

    public RewardListener(CleanProcessAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdImpression(@NonNull AdData adData) {
        CleanProcessAdActivity.reportShow(activity, "reward_video", adData.sdkType);
        CleanProcessAdActivity.bindPageInfo(activity, adData);
    }

    @Override
    public void onAdClicked(@NonNull AdData adData) {
        CleanProcessAdActivity.reportClick(activity, "reward_video", adData.sdkType);
    }

    @Override
    public void onAdClosed(@NonNull AdData adData) {
        onEnd();
    }

    @Override
    public void onAdCompleted(@NonNull AdData adData) {
        onEnd();
    }

    @Override
    public void onAdFailed(@NonNull AdData adData, int errorCode, @NonNull String errorMsg) {
        onEnd();
    }

    private void onEnd() {
        CleanProcessAdActivity.decrementShowCount(activity);
        activity.finishOrNavigate();
    }
}
