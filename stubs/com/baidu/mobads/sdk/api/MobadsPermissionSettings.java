// Stand-in for the Baidu Mobads SDK's MobadsPermissionSettings: the privacy switches (the stand-in reads nothing from the device).
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    public static void setPermissionReadDeviceID(boolean allow) {
    }

    public static void setPermissionAppList(boolean allow) {
    }
}
