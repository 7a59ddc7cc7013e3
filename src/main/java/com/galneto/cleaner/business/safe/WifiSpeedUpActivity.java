package com.galneto.cleaner.business.safe;

import com.galneto.qnqlw.R;

import boost.SpeedBooster;
import task.EventBus;

/** Wi-Fi speed-up: stops the background apps that share the connection, then tells how many. */
public class WifiSpeedUpActivity extends BaseWifiActivity {

    public static final int DEFAULT_TYPE = 0;

    public int stoppedCount = -1;

    private boolean progressDone;

    @Override
    public String getAdPos() {
        return "wifi_speed_up_chaping";
    }

    @Override
    public String getBannerPos() {
        return "wifi_speed_up_banner";
    }

    @Override
    public String getStatName() {
        return "wifi_speed";
    }

    @Override
    public void onSafeCreate(@androidx.annotation.Nullable android.os.Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        startCheck();
    }

    @Override
    public void startCheck() {
        statusView.setText(R.string.wifi_speed_running);
        EventBus.execute(() -> {
            int count = SpeedBooster.stopApps(getApplicationContext(), SpeedBooster.findBackgroundApps(getApplicationContext())).killedCount;
            handler.post(() -> {
                stoppedCount = count;
                if (progressDone) {
                    showAds();
                }
            });
        });
        runProgress(() -> {
            progressDone = true;
            if (stoppedCount >= 0) {
                showAds();
            }
        });
    }

    @Override
    public void showResult() {
        statusView.setText(getString(R.string.wifi_speed_done, Math.max(stoppedCount, 0)));
    }
}
