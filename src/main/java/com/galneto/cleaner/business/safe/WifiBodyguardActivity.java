package com.galneto.cleaner.business.safe;

import com.galneto.qnqlw.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.safe.WifiChecker;
import task.EventBus;

/**
 * Wi-Fi bodyguard (anti-freeloading): the devices the phone sees on its network (the kernel's ARP
 * table) and whether the network is encrypted; an open network is the way in for freeloaders.
 */
public class WifiBodyguardActivity extends BaseWifiActivity {

    /** IP and MAC of each neighbour; null when the table cannot be read. */
    public List<String[]> devices;
    public WifiChecker.Report report;

    @Override
    public String getAdPos() {
        return "wifi_body_guard_chaping";
    }

    @Override
    public String getBannerPos() {
        return "wifi_body_guard_banner";
    }

    @Override
    public String getStatName() {
        return "wifi_guard";
    }

    @Override
    public void onSafeCreate(@androidx.annotation.Nullable android.os.Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        startCheck();
    }

    @Override
    public void startCheck() {
        statusView.setText(R.string.wifi_checking);
        EventBus.execute(() -> {
            WifiChecker.Report result = WifiChecker.check(getApplicationContext());
            List<String[]> found = readArpTable();
            handler.post(() -> {
                report = result;
                devices = found;
            });
        });
        runProgress(() -> {
            if (report == null) {
                report = WifiChecker.check(getApplicationContext());
                devices = readArpTable();
            }
            if (!report.connected) {
                statusView.setText(R.string.wifi_not_connected);
                return;
            }
            addItem(R.string.wifi_item_encryption, report.security, report.items.size() < 2 || report.items.get(1).safe);
            if (devices != null) {
                for (String[] device : devices) {
                    addItem(R.string.wifi_item_connection, device[0] + "  " + device[1], true);
                }
            }
            showAds();
        });
    }

    @Override
    public void showResult() {
        statusView.setText(devices == null ? getString(R.string.wifi_guard_unknown) : getString(R.string.wifi_guard_devices, devices.size()));
    }

    /** Complete entries (flags 0x2) of /proc/net/arp. */
    static List<String[]> readArpTable() {
        List<String[]> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length >= 4 && "0x2".equals(parts[2]) && !"00:00:00:00:00:00".equals(parts[3])) {
                    list.add(new String[]{parts[0], parts[3]});
                }
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        return list;
    }
}
