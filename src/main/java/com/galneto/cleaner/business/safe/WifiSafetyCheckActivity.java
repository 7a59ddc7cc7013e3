package com.galneto.cleaner.business.safe;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galneto.qnqlw.R;

import app.clean.actions.ActivityAction;
import app.safe.WifiChecker;
import task.EventBus;
import vip.VipEnvironment;

/**
 * Wi-Fi safety check (after the VIP check): the connected network's connection, encryption,
 * signal and DNS, each safe or a risk.
 */
public class WifiSafetyCheckActivity extends BaseWifiActivity {

    public static final int DEFAULT_VALUE = 0;

    public WifiChecker.Report report;

    @Override
    public String getAdPos() {
        return "wifi_safety_check_chaping";
    }

    @Override
    public String getBannerPos() {
        return "wifi_safety_check_banner";
    }

    @Override
    public String getStatName() {
        return "wifi_check";
    }

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        VipEnvironment.INSTANCE.execFunctionCheckVip(this, null, new ActivityAction(this, 1));
    }

    @Override
    public void startCheck() {
        statusView.setText(R.string.wifi_checking);
        EventBus.execute(() -> {
            WifiChecker.Report result = WifiChecker.check(getApplicationContext());
            handler.post(() -> report = result);
        });
        runProgress(() -> {
            if (report == null) {
                report = WifiChecker.check(getApplicationContext());
            }
            if (!report.connected) {
                statusView.setText(R.string.wifi_not_connected);
                return;
            }
            for (WifiChecker.Item item : report.items) {
                addItem(nameOf(item.name), item.detail, item.safe);
            }
            showAds();
        });
    }

    @Override
    public void showResult() {
        int risks = report.getRiskCount();
        statusView.setText(risks == 0 ? getString(R.string.wifi_check_done_safe) : getString(R.string.wifi_check_done_risk, risks));
    }

    static int nameOf(String item) {
        switch (item) {
            case "encryption":
                return R.string.wifi_item_encryption;
            case "signal":
                return R.string.wifi_item_signal;
            case "dns":
                return R.string.wifi_item_dns;
            default:
                return R.string.wifi_item_connection;
        }
    }
}
