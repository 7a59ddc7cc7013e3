package com.talrobex.function.upgrade.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.galneto.qnqlw.R;

import base.BaseDialog;
import prefs.PrefStore;
import upgrade.UpgradeInfo;

/**
 * Offers the app update: "update" opens the download address, "ignore" stores the version in
 * share_igorn_code so it is not offered again. One dialog at a time ({@link #currentDialog}).
 */
public final class UpgradeDialog extends BaseDialog {

    public static UpgradeDialog currentDialog;

    public final UpgradeInfo info;

    public UpgradeDialog(Activity activity, UpgradeInfo info) {
        super(activity);
        this.info = info;
        setContentView(R.layout.dialog_upgrade);
        ((TextView) findViewById(R.id.upgrade_title)).setText(activity.getString(R.string.upgrade_title, info.versionName));
        ((TextView) findViewById(R.id.upgrade_desc)).setText(info.desc);
        findViewById(R.id.upgrade_confirm).setOnClickListener(v -> {
            dismiss();
            if (!TextUtils.isEmpty(info.url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.url));
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
            }
        });
        findViewById(R.id.upgrade_ignore).setOnClickListener(v -> {
            dismiss();
            PrefStore.putString("share_igorn_code", info.versionCode, null);
        });
    }
}
