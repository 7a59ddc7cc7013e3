package com.talrobex.function.messagebox.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

/**
 * Guide to the message box. With notification access already granted it goes straight on
 * (onOpenClick(false)); otherwise the open button asks for access (requestPermission, answered
 * with request code 1001) and goes on once it is granted (onOpenClick(true), the list then reads
 * the notifications already showing).
 */
public abstract class BaseMessageBoxOpenActivity extends BaseFrameActivity {

    public static final int REQUEST_PERMISSION = 1001;

    public LinearLayout guideLay;
    public boolean waitingPermission;

    public abstract void onOpenClick(boolean needRefresh);

    public abstract boolean isPermissionGranted();

    public abstract void requestPermission();

    public abstract void preloadAd();

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_message_box_open);
        ((NaviBar) findViewById(R.id.message_open_navi)).setTitle(getString(R.string.message_box_title));
        guideLay = findViewById(R.id.guide_lay);
        findViewById(R.id.message_open_button).setOnClickListener(v -> onOpenButton());
        preloadAd();
        if (isPermissionGranted()) {
            onOpenClick(false);
        }
    }

    public void onOpenButton() {
        if (isPermissionGranted()) {
            onOpenClick(true);
        } else {
            waitingPermission = true;
            requestPermission();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkGranted();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION) {
            checkGranted();
        }
    }

    private void checkGranted() {
        if (waitingPermission && isPermissionGranted()) {
            waitingPermission = false;
            onOpenClick(true);
        }
    }
}
