package com.talrobex.function.speed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.speed.data.SpeedTestResultData;

import java.io.IOException;

import logging.Logger;
import task.EventBus;

/**
 * Network speed test page: measures latency, then download speed, against SpeedTester's URL,
 * showing the values as they come, and hands the result to onSpeedTestFinished. A failed test
 * shows a retry button.
 */
public abstract class BaseSpeedTestActivity extends BaseFrameActivity {

    public TextView statusView;
    public TextView speedView;
    public TextView latencyView;
    public ProgressBar progressBar;
    public Button retryButton;
    public SpeedTester tester;

    public abstract void initNaviBar(NaviBar naviBar);

    public abstract void onSpeedTestFinished(SpeedTestResultData resultData);

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);
        initNaviBar(findViewById(R.id.speed_test_navi));
        statusView = findViewById(R.id.speed_test_status);
        speedView = findViewById(R.id.speed_test_value);
        latencyView = findViewById(R.id.speed_test_latency);
        progressBar = findViewById(R.id.speed_test_progress);
        retryButton = findViewById(R.id.speed_test_retry);
        retryButton.setOnClickListener(v -> startTest());
        startTest();
    }

    public void startTest() {
        if (tester != null) {
            tester.cancel();
        }
        final SpeedTester current = new SpeedTester();
        tester = current;
        retryButton.setVisibility(View.GONE);
        statusView.setText(R.string.speed_test_latency_running);
        speedView.setText("");
        latencyView.setText("");
        progressBar.setProgress(0);
        final String url = SpeedTester.getTestUrl(this);
        EventBus.execute(() -> {
            try {
                SpeedTestResultData data = current.run(getApplicationContext(), url,
                        (phase, percent, value) -> EventBus.runOnMain(() -> onProgress(current, phase, percent, value)));
                EventBus.runOnMain(() -> {
                    if (current == tester && !activityDestroyed) {
                        progressBar.setProgress(100);
                        statusView.setText(R.string.speed_test_done);
                        onSpeedTestFinished(data);
                    }
                });
            } catch (IOException e) {
                Logger.log("speed_test", "failed: " + e.getMessage());
                EventBus.runOnMain(() -> {
                    if (current == tester && !activityDestroyed) {
                        statusView.setText(R.string.speed_test_failed);
                        retryButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    void onProgress(SpeedTester source, int phase, int percent, long value) {
        if (source != tester || activityDestroyed) {
            return;
        }
        if (phase == 0) {
            latencyView.setText(getString(R.string.speed_test_latency_value, value));
            progressBar.setProgress(percent / 5);
        } else {
            statusView.setText(R.string.speed_test_download_running);
            speedView.setText(SpeedTester.formatSpeed(value));
            progressBar.setProgress(20 + percent * 4 / 5);
        }
    }

    @Override
    protected void onDestroy() {
        if (tester != null) {
            tester.cancel();
        }
        super.onDestroy();
    }
}
