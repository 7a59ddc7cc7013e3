package androidx.constraintlayout.core.state;

import com.galneto.cleaner.SplashActivity;

import admodel.AdData;

/**
 * End of the splash ad countdown: shows the splash ad that arrived (the first, else the second),
 * or without one opens the next page. In the background onResume does either.
 */
public final class SplashCountdownEndTask implements Runnable {

    public final SplashActivity activity;

    public SplashCountdownEndTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity a = activity;
        AdData ad = a.firstSplashAd != null ? a.firstSplashAd : a.secondSplashAd;
        if (ad != null) {
            if (a.isForeground) {
                a.showSplashAd(ad, ad == a.firstSplashAd);
            }
            return;
        }
        if (a.isForeground) {
            a.nextPageTask.run();
        } else {
            a.pendingNextPage = true;
        }
    }
}
