package appinfo;

import android.text.TextUtils;

import java.util.UUID;

import core.Global;
import prefs.PrefStore;

/** The id this install reports as its device: the machine id, or a random id kept in prefs. */
public final class DeviceIdProvider {

    private DeviceIdProvider() {
    }

    public static synchronized String getDeviceId() {
        String mid = Global.deviceInfo.getMid();
        if (!TextUtils.isEmpty(mid)) {
            return mid;
        }
        String id = PrefStore.getString("local_device_id", "", "app");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            PrefStore.putString("local_device_id", id, "app");
        }
        return id;
    }
}
