package com.galneto.cleaner.business.shortcuts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import boost.SpeedBooster;
import prefs.PrefStore;
import shortcut.ShortcutHelper;
import task.EventBus;
import toast.ToastUtil;
import usage.CoolingDelay;

/**
 * One-key speed-up (info_name 0) or cooling (1), opened from the result list or from its
 * home-screen shortcut: stops the background apps at once and shows what it did. The page can
 * pin itself to the home screen.
 */
public class OneKeyShortCutActivity extends BaseFrameActivity {

    public static final int TYPE_SPEED = 0;
    public static final int TYPE_COOLING = 1;

    public int infoType;
    public TextView statusView;
    public Button pinButton;
    public boolean done;

    public static Intent createIntent(Context context, int type) {
        return new Intent(context, OneKeyShortCutActivity.class).putExtra("info_name", type);
    }

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_shortcut);
        infoType = getIntent().getIntExtra("info_name", TYPE_SPEED) == TYPE_COOLING ? TYPE_COOLING : TYPE_SPEED;
        NaviBar naviBar = findViewById(R.id.one_key_navi);
        naviBar.setTitle(getString(infoType == TYPE_COOLING ? R.string.one_key_cooling_title : R.string.one_key_speed_title));
        statusView = findViewById(R.id.one_key_status);
        pinButton = findViewById(R.id.one_key_pin);
        pinButton.setOnClickListener(this::onPinClick);
        statusView.setText(R.string.one_key_working);
        final Context app = getApplicationContext();
        final int type = infoType;
        EventBus.execute(() -> {
            SpeedBooster.Result result = SpeedBooster.stopApps(app, SpeedBooster.findBackgroundApps(app));
            // The cooling entry counts as cooling (6), the speed entry as a speed-up (5).
            CoolingDelay.record(type == TYPE_COOLING ? 6 : 5);
            PrefStore.putBoolean(type == TYPE_COOLING ? "isUserTemp" : "isUserPhone", true, null);
            EventBus.runOnMain(() -> onWorkDone(result));
        });
    }

    public void onWorkDone(SpeedBooster.Result result) {
        if (activityDestroyed) {
            return;
        }
        done = true;
        if (result.killedCount <= 0) {
            statusView.setText(R.string.one_key_nothing);
        } else {
            statusView.setText(getString(infoType == TYPE_COOLING ? R.string.one_key_cooling_done : R.string.one_key_speed_done,
                    result.killedCount));
        }
    }

    public void onPinClick(View v) {
        String key = infoType == TYPE_COOLING ? "one_key_cooling" : "one_key_speed";
        ShortcutHelper.getInstance().requestPin(this, key,
                getString(infoType == TYPE_COOLING ? R.string.one_key_cooling_title : R.string.one_key_speed_title),
                R.mipmap.ic_launcher, createIntent(this, infoType), (failed, added, existed) -> {
                    if (failed) {
                        ToastUtil.showToast(R.string.one_key_shortcut_failed);
                    } else if (added) {
                        ToastUtil.showToast(R.string.one_key_shortcut_added);
                    }
                });
    }
}
