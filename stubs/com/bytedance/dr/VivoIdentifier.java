// Stand-in for ByteDance's vivo OAID reader (com.bytedance.dr, part of its device-register SDK,
// which no package registry serves). It asks vivo's identifier provider, which only vivo phones
// have; elsewhere there is no id.
package com.bytedance.dr;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import analytics.device.SystemInfoSource;

public final class VivoIdentifier {

    private static final Uri OAID_URI = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");

    private volatile String oaid;

    public void preloadOaid(Context context) {
        oaid = query(context);
    }

    public SystemInfoSource.ProviderResult getOaid(Context context) {
        String id = oaid != null ? oaid : query(context);
        if (id == null || id.isEmpty()) {
            return null;
        }
        SystemInfoSource.ProviderResult result = new SystemInfoSource.ProviderResult();
        result.deviceId = id;
        result.enabled = true;
        return result;
    }

    private static String query(Context context) {
        try (Cursor cursor = context.getContentResolver().query(OAID_URI, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
