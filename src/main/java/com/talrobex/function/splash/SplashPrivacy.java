package com.talrobex.function.splash;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.arch.core.util.Function;

import com.galneto.qnqlw.R;

import base.BaseDialog;

/**
 * The privacy consent dialog of the first launch: icon, title, tip, the permissions the app asks
 * for, a link to the agreements, agree and reject. It cannot be cancelled; only agree or reject
 * closes it.
 */
public final class SplashPrivacy extends BaseDialog {

    /** One permission the app explains in the dialog. */
    public static final class PermissionItem {
        public final int iconRes;
        public final String name;
        public final String desc;

        public PermissionItem(int iconRes, String name, String desc) {
            this.iconRes = iconRes;
            this.name = name;
            this.desc = desc;
        }
    }

    public static final class Config {
        public final int style;
        public final int iconRes;
        public final int titleRes;
        public final int tipRes;
        public final Function rejectListener;
        public final Function agreeListener;
        public final PermissionItem[] permissionItems;

        Config(Builder b) {
            style = b.style;
            iconRes = b.iconRes;
            titleRes = b.titleRes;
            tipRes = b.tipRes;
            rejectListener = b.rejectListener;
            agreeListener = b.agreeListener;
            permissionItems = b.permissionItems != null ? b.permissionItems : new PermissionItem[0];
        }

        /** Filled by the splash page's configPrivacy. */
        public static final class Builder {
            public int style;
            public int iconRes;
            public int titleRes;
            public int tipRes;
            /** Called with null after the user rejected. */
            public Function rejectListener;
            /** Called with null when the user taps the agreements link. */
            public Function agreeListener;
            public PermissionItem[] permissionItems;

            public Config build() {
                return new Config(this);
            }
        }
    }

    public final Config config;
    private final Runnable onAgree;
    private final Runnable onReject;

    public SplashPrivacy(Activity activity, Config config, Runnable onAgree, Runnable onReject) {
        super(activity);
        this.config = config;
        this.onAgree = onAgree;
        this.onReject = onReject;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_splash_privacy);
        ImageView icon = findViewById(R.id.privacy_icon);
        if (config.iconRes != 0) {
            icon.setImageResource(config.iconRes);
        } else {
            icon.setVisibility(View.GONE);
        }
        if (config.titleRes != 0) {
            ((TextView) findViewById(R.id.privacy_title)).setText(config.titleRes);
        }
        if (config.tipRes != 0) {
            ((TextView) findViewById(R.id.privacy_tip)).setText(config.tipRes);
        }
        LinearLayout permissions = findViewById(R.id.privacy_permissions);
        for (PermissionItem item : config.permissionItems) {
            TextView row = new TextView(getContext());
            row.setText(item.name + "：" + item.desc);
            if (item.iconRes != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            }
            permissions.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        findViewById(R.id.privacy_agreement).setOnClickListener(v -> {
            if (config.agreeListener != null) {
                config.agreeListener.apply(null);
            }
        });
        findViewById(R.id.privacy_agree).setOnClickListener(v -> {
            dismiss();
            onAgree.run();
        });
        findViewById(R.id.privacy_reject).setOnClickListener(v -> {
            dismiss();
            onReject.run();
        });
    }

    @Override
    public void onBackPressed() {
        // Only agree or reject closes the dialog.
    }
}
