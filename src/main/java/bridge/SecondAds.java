package bridge;

import admodel.AdData;

/**
 * The scene a second ad gets from the first: 4 after a reward video, 2 after an interstitial,
 * 1 after a splash, 0 otherwise.
 */
public final class SecondAds {
    private SecondAds() {
    }

    public static int sceneAfter(AdData firstAd) {
        if ("reward_video".equals(firstAd.adType)) {
            return 4;
        } else if ("interstitial".equals(firstAd.adType) || "full_screen_interstitial".equals(firstAd.adType)) {
            return 2;
        } else if ("splash".equals(firstAd.adType)) {
            return 1;
        }
        return 0;
    }
}
