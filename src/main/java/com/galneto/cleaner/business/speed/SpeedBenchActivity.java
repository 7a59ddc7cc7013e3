/*
 * Runs the speed test screen. When a test finishes, it keeps the result and passes control to a
 * VIP check for the speed-test feature. launchResultPage then opens the result screen with that
 * stored result and closes this one. launchResultPage is also reached from onActivityResult when
 * request 1 comes back with result code 1000.
 */
package com.galneto.cleaner.business.speed;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.galneto.qnqlw.R;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.speed.BaseSpeedTestActivity;
import com.talrobex.function.speed.data.SpeedTestResultData;

import app.callbacks.ActionInvoker;

import feature.FeatureKeys;

import vip.VipEnvironment;

public class SpeedBenchActivity extends BaseSpeedTestActivity {

    /**
     * Null until onSpeedTestFinished runs; launchResultPage sends whatever is here, so it must be
     * set before the result page opens.
     */
    public SpeedTestResultData resultData;
    public static final int MODE_DEFAULT = 0;

    @Override
    public final void initNaviBar(NaviBar naviBar) {
        naviBar.setTitle(getString(R.string.speed_test_name));
    }

    @Override
    public final void onSpeedTestFinished(SpeedTestResultData resultData) {
        // Stored before the check, so the result is still at hand when the result page is opened
        // later.
        this.resultData = resultData;
        VipEnvironment.INSTANCE.execFunctionCheckVip(this,
                FeatureKeys.speedTest,
                new ActionInvoker(this,2));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            switch (resultCode) {
                case 1000:
                    launchResultPage();
                    break;
            }
        }
    }

    public final void launchResultPage() {
        SpeedTestResultData resultData = this.resultData;
        Intent intent = new Intent(this, SpeedBenchResultActivity.class);
        intent.putExtra("result_data", resultData);
        startActivity(intent);
        // Finishing drops the test screen, so going back from the results does not land on it
        // again.
        finish();
    }
}
