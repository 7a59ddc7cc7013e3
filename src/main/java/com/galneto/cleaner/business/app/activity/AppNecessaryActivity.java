package com.galneto.cleaner.business.app.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.download.mgr.ApkDownloadMgr;

import org.json.JSONArray;
import org.json.JSONObject;

import apk.ApkInfo;
import app.ads.GlobalConfig;

/**
 * Must-have apps: the list "necessary_apps" of the remote config ({app_name, package_name, url,
 * desc}); an installed app opens, the others download through the app's downloader.
 */
public class AppNecessaryActivity extends BaseFrameActivity {

    public LinearLayout listView;

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_app_necessary);
        ((NaviBar) findViewById(R.id.necessary_navi)).setTitle(getString(R.string.necessary_title));
        listView = findViewById(R.id.necessary_list);
        JSONObject config = GlobalConfig.instance.config;
        JSONArray apps = config == null ? null : config.optJSONArray("necessary_apps");
        int count = apps == null ? 0 : apps.length();
        findViewById(R.id.necessary_empty).setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < count; i++) {
            JSONObject app = apps.optJSONObject(i);
            if (app != null && !app.optString("package_name").isEmpty()) {
                addRow(new ApkInfo(app.optString("app_name"), app.optString("package_name"), app.optString("url"), 0),
                        app.optString("desc"));
            }
        }
    }

    private void addRow(ApkInfo info, String desc) {
        View row = getLayoutInflater().inflate(R.layout.item_result_entry, listView, false);
        ((TextView) row.findViewById(R.id.entry_title)).setText(info.appName);
        ((TextView) row.findViewById(R.id.entry_desc)).setText(desc);
        TextView button = row.findViewById(R.id.entry_button);
        Intent launch = getPackageManager().getLaunchIntentForPackage(info.packageName);
        button.setText(launch != null ? R.string.necessary_open : R.string.result_entry_download);
        button.setOnClickListener(v -> {
            if (launch != null) {
                startActivity(launch);
            } else {
                ApkDownloadMgr.getInstance().download(info);
                button.setText(R.string.necessary_downloading);
            }
        });
        listView.addView(row);
    }
}
