package com.ralrobex.sdk.wxqq;

import androidx.fragment.app.Fragment;

import com.talrobex.framework.base.BaseFrameActivity;

/**
 * Page that hosts a special (WeChat / QQ) scan: it shows one fragment at a time and moves on to
 * the next one when the scan animation ends.
 */
public class ScanController extends BaseFrameActivity {

    /**
     * Set once the page is leaving; animations still running then leave the views alone.
     */
    public boolean finished;

    public void switchFragment(Fragment fragment) {
        if (finished || isFinishing()) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        finished = true;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        finished = true;
        super.onDestroy();
    }
}
