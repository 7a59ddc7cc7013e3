package mainpage;

import com.galneto.cleaner.home.MainActivity;

/** When the exit ad of the main screen closes, the app leaves. */
public final class ExitAdCallback {

    public final MainActivity activity;

    public ExitAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onExitAdClosed() {
        activity.finishAllActivities();
    }
}
