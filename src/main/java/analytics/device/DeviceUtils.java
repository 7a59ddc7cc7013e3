package analytics.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads hardware ids. Each read needs a permission; without it the id is simply missing. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isNotEmpty(JSONArray array) {
        return array != null && array.length() > 0;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String readSerial(Context context) {
        try {
            return Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL;
        } catch (Throwable e) {
            return Build.UNKNOWN;
        }
    }

    /** The Wi-Fi MAC address; newer systems hide it, and then there is none. */
    @SuppressLint("HardwareIds")
    public static String readMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi != null ? wifi.getConnectionInfo() : null;
            String mac = info != null ? info.getMacAddress() : null;
            return mac == null || "02:00:00:00:00:00".equals(mac) ? null : mac;
        } catch (Throwable e) {
            return null;
        }
    }

    /** The IMEI of each SIM slot, as [{"id": imei, "slot_index": n}]. */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static JSONArray readUdidList(Context context) {
        JSONArray list = new JSONArray();
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int slots = telephony != null ? telephony.getPhoneCount() : 0;
            for (int slot = 0; slot < slots; slot++) {
                String imei = telephony.getImei(slot);
                if (imei != null && !imei.isEmpty()) {
                    list.put(new JSONObject().put("id", imei).put("slot_index", slot));
                }
            }
        } catch (SecurityException | JSONException | UnsupportedOperationException e) {
            return list;
        }
        return list;
    }
}
