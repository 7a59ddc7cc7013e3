package com.talrobex.function.speed;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.speed.data.SpeedTestResultData;

/**
 * Shows the speed test result of extra "result_data": download speed, latency, network type and
 * what the speed is good for; "retest" calls onRetest. Without a result the page closes.
 */
public abstract class BaseSpeedTestResultActivity extends BaseFrameActivity {

    public SpeedTestResultData resultData;

    public abstract void initResultNaviBar(NaviBar naviBar);

    public abstract void onResultShown();

    public abstract void onRetest();

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        resultData = (SpeedTestResultData) getIntent().getSerializableExtra("result_data");
        if (resultData == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_speed_test_result);
        initResultNaviBar(findViewById(R.id.speed_result_navi));
        ((TextView) findViewById(R.id.speed_result_download)).setText(SpeedTester.formatSpeed(resultData.downloadSpeed));
        ((TextView) findViewById(R.id.speed_result_latency)).setText(getString(R.string.speed_test_latency_value, resultData.latency));
        ((TextView) findViewById(R.id.speed_result_network)).setText(resultData.networkType);
        ((TextView) findViewById(R.id.speed_result_level)).setText(levelText(resultData.getMbps()));
        findViewById(R.id.speed_result_retest).setOnClickListener(v -> onRetest());
        onResultShown();
    }

    /** What a speed in Mbps is good for. */
    public static int levelText(double mbps) {
        if (mbps < 1) {
            return R.string.speed_level_text;
        }
        if (mbps < 5) {
            return R.string.speed_level_web;
        }
        if (mbps < 20) {
            return R.string.speed_level_hd;
        }
        return R.string.speed_level_uhd;
    }
}
