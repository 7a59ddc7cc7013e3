package androidx.lifecycle;

import com.galneto.cleaner.business.safe.SafeScanDetailsActivity;

import admodel.AdData;
import app.safe.SafeScanAdListener;

/**
 * Runnable the app posts with two captured values. 1: a reward video of the safe scan closed
 * (listener, ad): its second ad shows when one was loaded, else the result follows once no ad is
 * left.
 */
public final class SafeScanRewardCloseTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int index;

    public SafeScanRewardCloseTask(Object first, Object second, int index) {
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 1) {
            SafeScanDetailsActivity activity = ((SafeScanAdListener) first).activity;
            AdData next = activity.adLoader.getPreloadSecondAdData((AdData) second);
            if (next != null) {
                activity.remainingAdCount++;
                activity.adLoader.showAd(next);
            } else if (activity.remainingAdCount <= 0) {
                activity.goToResult();
            }
            return;
        }
        throw new IllegalArgumentException("index " + index);
    }
}
