package adcore;

import admodel.AdData;
import ads.adapter.AdLoadParam;

/**
 * A full-screen video ad. Besides show, click and close its SDK reports the end of the video
 * and a skip; a close after the end reaches the listener as onAdCompleted.
 */
public class FullScreenVideoAdData extends AdData {
    public boolean playCompleted;

    public FullScreenVideoAdData(AdLoadParam param) {
        super(param);
    }

    public void onPlayCompleted() {
        playCompleted = true;
    }

    /** A skipped video did not run to its end. */
    public void onSkip() {
        playCompleted = false;
    }

    @Override
    public boolean isPlayedToEnd() {
        return playCompleted;
    }
}
