package com.talrobex.newbattery.opt;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import java.util.Set;

import boost.SpeedBooster;
import task.EventBus;

/**
 * The power saving page: finds the other apps running in the background, and the optimise button
 * stops them (as the boost does); then onOptimizeDone(). Subclasses set the scene in init().
 */
public abstract class MainOptActivity extends BaseFrameActivity {

    public TextView statusView;
    public Button optimizeButton;
    public ProgressBar progressBar;
    public Set<String> drainingApps;
    public boolean optimizing;

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_main_opt);
        ((NaviBar) findViewById(R.id.titlebar)).setTitle(getString(R.string.power_saving_title));
        statusView = findViewById(R.id.opt_status);
        optimizeButton = findViewById(R.id.opt_button);
        progressBar = findViewById(R.id.opt_progress);
        optimizeButton.setEnabled(false);
        optimizeButton.setOnClickListener(v -> optimize());
        init();
        EventBus.postWorker(() -> {
            Set<String> apps = SpeedBooster.findBackgroundPackages(getApplicationContext());
            EventBus.postMain(() -> onScanned(apps));
        });
    }

    void onScanned(Set<String> apps) {
        if (activityDestroyed) {
            return;
        }
        drainingApps = apps;
        progressBar.setVisibility(View.GONE);
        statusView.setText(apps.isEmpty() ? getString(R.string.power_saving_nothing)
                : getString(R.string.power_saving_found, apps.size()));
        optimizeButton.setEnabled(true);
    }

    /** Stops the found apps on a worker, then reports the end on the main thread. */
    public void optimize() {
        if (optimizing || drainingApps == null) {
            return;
        }
        optimizing = true;
        optimizeButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        Set<String> apps = drainingApps;
        EventBus.postWorker(() -> {
            SpeedBooster.stopPackages(getApplicationContext(), apps);
            EventBus.postMain(() -> {
                if (!activityDestroyed) {
                    progressBar.setVisibility(View.GONE);
                    onOptimizeDone();
                }
            });
        });
    }

    /** Before the scan starts. */
    public abstract void init();

    /** After the apps were stopped. */
    public abstract void onOptimizeDone();
}
