package com.talrobex.newbattery.opt;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import opt.OptManager;
import task.EventBus;

/**
 * One-key power saving page: after init() it stops the draining background apps one by one,
 * showing each, then calls onOptimizeDone().
 */
public abstract class MainOptActivity extends BaseFrameActivity {

    public static final long STEP_MILLIS = 300L;

    public TextView statusView;
    public TextView appView;
    public ProgressBar progressBar;
    public int stoppedCount;
    public boolean optimizing;

    public abstract void init();

    public abstract void onOptimizeDone();

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_main_opt);
        ((NaviBar) findViewById(R.id.titlebar)).setTitle(getString(R.string.one_key_power_saving));
        statusView = findViewById(R.id.opt_status);
        appView = findViewById(R.id.opt_app);
        progressBar = findViewById(R.id.opt_progress);
        init();
        startOptimize();
    }

    public void startOptimize() {
        optimizing = true;
        statusView.setText(R.string.opt_scanning);
        EventBus.execute(() -> OptManager.getInstance().optimize(getApplicationContext(), STEP_MILLIS, new OptManager.Listener() {
            @Override
            public void onStart(int total) {
                EventBus.runOnMain(() -> {
                    if (!activityDestroyed) {
                        progressBar.setMax(Math.max(total, 1));
                        statusView.setText(getString(R.string.opt_found, total));
                    }
                });
            }

            @Override
            public void onAppStopped(int index, int total, CharSequence appName) {
                EventBus.runOnMain(() -> {
                    if (!activityDestroyed) {
                        progressBar.setProgress(index);
                        appView.setText(getString(R.string.opt_stopping, appName));
                    }
                });
            }

            @Override
            public void onDone(int stopped) {
                EventBus.runOnMain(() -> {
                    optimizing = false;
                    stoppedCount = stopped;
                    if (!activityDestroyed) {
                        progressBar.setProgress(progressBar.getMax());
                        statusView.setText(R.string.opt_done);
                        appView.setText("");
                        onOptimizeDone();
                    }
                });
            }
        }));
    }
}
