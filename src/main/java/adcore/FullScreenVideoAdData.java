package adcore;

import admodel.AdData;
import ads.adapter.AdLoadParam;

/**
 * A full-screen video ad. Besides show, click and close its SDK reports the end of the video
 * and a skip.
 */
public class FullScreenVideoAdData extends AdData {

    public FullScreenVideoAdData(AdLoadParam param) {
        super(param);
    }

    public void onPlayCompleted() {
        if (adListener != null) {
            adListener.onAdCompleted(this);
        }
    }

    public void onSkip() {
        if (adListener != null) {
            adListener.onAdCompleted(this);
        }
    }
}
