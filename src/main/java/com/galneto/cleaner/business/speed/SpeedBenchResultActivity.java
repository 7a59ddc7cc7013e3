/*
 * Shows the speed test results under the speed-test title. Retesting starts a new
 * SpeedBenchActivity and finishes this screen, so the two screens replace each other instead of
 * stacking.
 */
package com.galneto.cleaner.business.speed;

import android.content.Intent;

import com.galneto.qnqlw.R;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.speed.BaseSpeedTestResultActivity;

public class SpeedBenchResultActivity extends BaseSpeedTestResultActivity {

    @Override
    public final void onResultShown() {

    }

    @Override
    public final void initResultNaviBar(NaviBar naviBar) {
        naviBar.setTitle(getString(R.string.speed_test_name));
    }

    @Override
    public final void onRetest() {
        Intent intent = new Intent(this, SpeedBenchActivity.class);
        startActivity(intent);
        finish();
    }
}
