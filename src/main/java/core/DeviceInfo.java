package core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.common.CoroutineUtils;

/** Facts about this device sent with reports and feedback. */
public final class DeviceInfo {

    public final String brand = Build.BRAND;

    private String mid;

    /* Machine id: the device's ANDROID_ID, or "" where there is none. */
    public synchronized String getMid() {
        if (mid == null) {
            Context context = CoroutineUtils.appInstance;
            String androidId = context != null
                    ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : null;
            if (androidId == null) {
                return "";
            }
            mid = androidId;
        }
        return mid;
    }

    /* MD5 hex of the machine id. */
    public String getM2() {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(getMid().getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
