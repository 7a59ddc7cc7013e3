package androidx.activity;

import com.galneto.cleaner.SplashActivity;
import com.galneto.cleaner.business.clean.VirusKillActivity;

import org.json.JSONObject;

import app.clean.actions.VirusKillAdListener;
import app.safe.DangerListManager;

/**
 * Posted tasks, by index: 2 the splash's fallback jump when the ad did not show in time;
 * 4 the virus page's backup ad after a reward video closed; 6 taking in a new danger-app list.
 */
public final class PostedTask implements Runnable {

    public final Object target;
    public final int index;

    public PostedTask(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 2:
                ((SplashActivity) target).jumpActivity();
                return;
            case 4: {
                VirusKillActivity activity = ((VirusKillAdListener) target).activity;
                if (activity.backupAd != null) {
                    activity.pendingAdCount++;
                    activity.adLoader.showAd(activity.backupAd);
                    activity.backupAd = null;
                }
                return;
            }
            case 6:
                DangerListManager.parseListConfig((JSONObject) target, DangerListManager.scanKeywordConfig);
                DangerListManager.loaded = true;
                return;
            default:
                throw new IllegalArgumentException("index " + index);
        }
    }
}
