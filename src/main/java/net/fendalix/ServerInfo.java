/*
 * Base server description holding a URL pattern, plus a helper that builds the device block sent
 * with each request. buildStableBase computes app, channel, device and OS fields once and caches
 * them as a JSON string in a static field. On every call it parses that string and adds the
 * current oaid, so only the oaid can change between requests.
 */
package net.fendalix;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.common.CoroutineUtils;
import base.DeviceIds;

import core.AppEnv;
import core.Global;

import logging.Logger;

import com.talrobex.function.msa.OaidHelper;

import org.json.JSONObject;

public abstract class ServerInfo {

    /* Format pattern of the request URL; the signature fills its placeholder. */
    public String url;

    /* Cached device part of the request, without the oaid. */
    public static String stableBase;

    public ServerInfo(String str) {
        this.url = str;
    }

    public abstract boolean isValid();

    public static JSONObject buildStableBase() {
        try {
            // A null or empty cache triggers a rebuild. android_id is read once into
            // AppEnv.deviceIds and becomes "" if the settings read throws.
            if (TextUtils.isEmpty(stableBase)) {
                JSONObject object = new JSONObject();
                object.put("app", Global.appInfo.appId);
                object.put("channel", Global.appInfo.channel);
                object.put("device_id", "");
                DeviceIds deviceIds = AppEnv.deviceIds;
                if (deviceIds.androidId == null) {
                    String androidId = "";
                    try {
                        androidId = Settings.Secure.getString(CoroutineUtils.appInstance.getContentResolver(), "android_id");
                    } catch (Throwable ignored) {
                    }
                    deviceIds.androidId = androidId;
                }
                object.put("android_id", deviceIds.androidId);
                object.put("model", Build.MODEL);
                object.put("brand", Build.BRAND);
                object.put("appver", Global.appInfo.versionCode);
                object.put("osver", Build.VERSION.SDK_INT);
                object.put("ztver", 7);
                object.put("client_local_id", AppEnv.deviceIds.clientLocalId);
                stableBase = object.toString();
            }
            JSONObject object = new JSONObject(stableBase);
            // The oaid is requested only when AppEnv.oaidSource is set, and a missing value is
            // sent as "". Any exception returns null, and requestModules then sends no device
            // block.
            String oaid = AppEnv.oaidSource != null ? OaidHelper.getInstance().getOaid() : null;
            object.put("oaid", oaid != null ? oaid : "");
            return object;
        } catch (Throwable e) {
            Logger.error("build stable base object failed", e);
            return null;
        }
    }
}
