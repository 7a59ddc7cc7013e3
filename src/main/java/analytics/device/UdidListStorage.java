/*
 * Accessor that lets DeviceIdStore read, write, compare, validate and reconcile the "udid_list"
 * setting, a string holding JSON array text.
 */
package analytics.device;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

public final class UdidListStorage implements DeviceIdStore.ValueAccessor {

    public final DeviceIdStore settings;

    public UdidListStorage(DeviceIdStore deviceIdStore) {
        this.settings = deviceIdStore;
    }

    @Override // analytics.device.DeviceIdStore.ValueAccessor
    public final Object read() {
        return this.settings.getString("udid_list");
    }

    @Override // analytics.device.DeviceIdStore.ValueAccessor
    public final void write(Object value) {
        String udidList = (String) value;
        this.settings.putString("udid_list", udidList);
    }

    @Override // analytics.device.DeviceIdStore.ValueAccessor
    public final boolean isEqual(Object first, Object second) {
        String firstList = (String) first;
        String secondList = (String) second;
        boolean secondEmpty = false;
        boolean firstEmpty = firstList == null || firstList.length() == 0;
        if (secondList == null || secondList.length() == 0) {
            secondEmpty = true;
        }
        if (firstEmpty && secondEmpty) {
            return true;
        }
        if (firstList == null || !firstList.equals(secondList)) {
            return false;
        }
        return true;
    }

    @Override // analytics.device.DeviceIdStore.ValueAccessor
    public final boolean isValid(Object value) {
        String udidList = (String) value;
        if (TextUtils.isEmpty(udidList)) {
            return false;
        }
        try {
            return JsonUtils.isValidArray(new JSONArray(udidList));
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override // analytics.device.DeviceIdStore.ValueAccessor
    public final Object resolve(Object first, Object second, DeviceIdStore deviceIdStore) {
        return (String) deviceIdStore.resolve((String) first, (String) second, new UdidListStorage(deviceIdStore));
    }
}
