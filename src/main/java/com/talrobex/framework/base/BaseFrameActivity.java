package com.talrobex.framework.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galneto.qnqlw.R;

/**
 * Base of the app's pages. After onInit it sets the status bar, then calls the create hooks in
 * this order: onSafeCreate, onActivityCreate, onCreateActivity, initView, initViews, initData.
 * Pages override the one they build in; each runs once per creation.
 */
public class BaseFrameActivity extends BaseFragmentActivity {

    /**
     * Set when onDestroy starts, for callbacks that may arrive after the page is gone.
     */
    public boolean activityDestroyed = false;

    @Override
    public void onCreateContent(@Nullable Bundle savedInstanceState) {
        applyStatusBar();
        onSafeCreate(savedInstanceState);
        onActivityCreate(savedInstanceState);
        onCreateActivity(savedInstanceState);
        super.onCreateContent(savedInstanceState);
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * Main create body; runs only when onInit did not finish the page.
     */
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
    }

    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
    }

    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
    }

    public void initViews(@Nullable Bundle savedInstanceState) {
    }

    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * True when the page draws its own title bar instead of a NaviBar; the base then leaves the
     * status bar colour to the page.
     */
    public boolean useCustomTitleBar() {
        return false;
    }

    /**
     * True to colour the status bar like the NaviBar.
     */
    public boolean needsStatusBarTint() {
        return true;
    }

    /**
     * True to lay the content out under a transparent status bar.
     */
    public boolean needsTransparentStatusBar() {
        return false;
    }

    /**
     * Set before the create hooks, so a page that colours the status bar itself wins.
     */
    void applyStatusBar() {
        Window window = getWindow();
        if (needsTransparentStatusBar()) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (needsStatusBarTint() && !useCustomTitleBar()) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    /**
     * The NaviBar's back button, when no listener is set on the bar.
     */
    public void onBackButtonClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        activityDestroyed = true;
        super.onDestroy();
    }
}
