package app.safe;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Checks the Wi-Fi the phone is connected to: whether there is one, its encryption (open and WEP
 * networks are risks), its signal, and its gateway and DNS. Reads WifiManager's connection info,
 * the scan result of the connected access point and the DHCP info.
 */
public final class WifiChecker {

    public static final String SECURITY_OPEN = "OPEN";

    /** One line of the check. */
    public static final class Item {
        public final String name;
        public final boolean safe;
        public final String detail;

        public Item(String name, boolean safe, String detail) {
            this.name = name;
            this.safe = safe;
            this.detail = detail;
        }
    }

    public static final class Report {
        public boolean connected;
        public String ssid = "";
        public String bssid = "";
        /** WPA3, WPA2, WPA, WEP or OPEN; "" when the access point was not seen in a scan. */
        public String security = "";
        public int rssi;
        /** 0 (weakest) to 4. */
        public int signalLevel;
        public int linkSpeedMbps;
        public String ip = "";
        public String gateway = "";
        public String dns = "";
        public final List<Item> items = new ArrayList<>();

        public int getRiskCount() {
            int n = 0;
            for (Item item : items) {
                if (!item.safe) {
                    n++;
                }
            }
            return n;
        }
    }

    private WifiChecker() {
    }

    public static Report check(Context context) {
        Report report = new Report();
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        report.connected = info != null && info.getNetworkId() != -1 && info.getBSSID() != null;
        if (!report.connected) {
            report.items.add(new Item("connection", false, ""));
            return report;
        }
        report.ssid = unquote(info.getSSID());
        report.bssid = info.getBSSID();
        report.rssi = info.getRssi();
        report.signalLevel = WifiManager.calculateSignalLevel(info.getRssi(), 5);
        report.linkSpeedMbps = info.getLinkSpeed();
        report.ip = ipText(info.getIpAddress());
        report.items.add(new Item("connection", true, report.ssid));

        List<ScanResult> results = wifi.getScanResults();
        if (results != null) {
            for (ScanResult result : results) {
                if (report.bssid.equalsIgnoreCase(result.BSSID)) {
                    report.security = securityOf(result.capabilities);
                    break;
                }
            }
        }
        boolean weakEncryption = SECURITY_OPEN.equals(report.security) || "WEP".equals(report.security);
        report.items.add(new Item("encryption", !weakEncryption, report.security));
        report.items.add(new Item("signal", report.signalLevel >= 2, String.valueOf(report.signalLevel)));

        DhcpInfo dhcp = wifi.getDhcpInfo();
        if (dhcp != null) {
            report.gateway = ipText(dhcp.gateway);
            report.dns = ipText(dhcp.dns1);
        }
        // A DNS server neither on the local network nor a well-known public resolver is what a
        // hijacked router hands out; an unset DNS cannot be judged and passes.
        report.items.add(new Item("dns", TextUtils.isEmpty(report.dns) || isPrivate(report.dns) || isPublicResolver(report.dns), report.dns));
        return report;
    }

    /** The strongest scheme an access point's capabilities string names. */
    public static String securityOf(String capabilities) {
        String caps = capabilities == null ? "" : capabilities.toUpperCase(Locale.US);
        if (caps.contains("SAE") || caps.contains("WPA3")) {
            return "WPA3";
        }
        if (caps.contains("WPA2") || caps.contains("RSN")) {
            return "WPA2";
        }
        if (caps.contains("WPA")) {
            return "WPA";
        }
        if (caps.contains("WEP")) {
            return "WEP";
        }
        return SECURITY_OPEN;
    }

    static String unquote(String ssid) {
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid == null ? "" : ssid;
    }

    /** A little-endian IPv4 int as text; "" for 0. */
    static String ipText(int ip) {
        if (ip == 0) {
            return "";
        }
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >>> 24) & 0xff);
    }

    static boolean isPrivate(String ip) {
        return ip.startsWith("10.") || ip.startsWith("192.168.") || ip.matches("172\\.(1[6-9]|2\\d|3[01])\\..*");
    }

    /** Well-known public resolvers (114, AliDNS, DNSPod, Google, Cloudflare). */
    static boolean isPublicResolver(String ip) {
        switch (ip) {
            case "114.114.114.114":
            case "114.114.115.115":
            case "223.5.5.5":
            case "223.6.6.6":
            case "119.29.29.29":
            case "8.8.8.8":
            case "8.8.4.4":
            case "1.1.1.1":
                return true;
            default:
                return false;
        }
    }
}
