/*
 * Fills a JSON payload with device identifiers: build serial, MAC address, udid, a udid list,
 * serial number and SIM serial numbers. The udid, the udid list and the serial number each pass
 * through DeviceIdStore.resolve with a storage helper for that kind of ID. They then get the
 * IdStore's idSuffix and are cached in IdStore statics, which later fills reuse once set. The MAC
 * address is mirrored into the "mac_address" preference and the stored copy stands in when a fresh
 * read is empty. Errors while resolving the udid, the udid list or the serial number are printed,
 * and that value becomes null.
 */
package analytics.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import util.CoroutineDelay;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：设备标识提供者
 */
public final class DeviceIdProvider extends ParamFiller {
    public final Context context;
    public final LocalAbConfig storage;
    public final AbSession paramsSource;

    public DeviceIdProvider(Context context, LocalAbConfig storage, AbSession paramsSource) {
        super(true, false);
        this.context = context;
        this.storage = storage;
        this.paramsSource = paramsSource;
    }

    @SuppressLint("HardwareIds")
    @Override
    public final boolean fill(JSONObject json) throws JSONException {
        json.put("build_serial", DeviceUtils.readSerial(this.context));
        // Throws NullPointerException when the config has no idEnabled value; build_serial has
        // already been written by then.
        Objects.requireNonNull(storage.idEnabled);
        AbSession.putField(json, "aliyun_uuid", null);
        Objects.requireNonNull(storage.idEnabled);
        String macAddr = DeviceUtils.readMacAddress(this.context);
        SharedPreferences prefs = storage.prefs;
        String cachedMacAddr = prefs.getString("mac_address", null);
        // A fresh MAC address wins and is saved only when it differs from the stored one; an empty
        // read falls back to the stored value, and with neither, "mc" is omitted.
        if (!TextUtils.isEmpty(macAddr)) {
            if (!TextUtils.equals(cachedMacAddr, macAddr)) {
                CoroutineDelay.savePref(prefs, "mac_address", macAddr);
            }
            json.put("mc", macAddr);
        } else if (!TextUtils.isEmpty(cachedMacAddr)) {
            json.put("mc", cachedMacAddr);
        }

        IdStore udidStore = (IdStore) this.paramsSource.idStore;
        Objects.requireNonNull(udidStore);
        String udid;
        // Only a non-empty cache skips the telephony read, so a resolved empty udid is cached but
        // attempted again on the next fill.
        if (!TextUtils.isEmpty(IdStore.cachedUdid)) {
            udid = IdStore.cachedUdid;
        } else {
            try {
                Objects.requireNonNull(udidStore.config.idEnabled);
                Context storeContext = udidStore.context;
                String deviceId;
                if (storeContext != null) {
                    try {
                        // getDeviceId can throw, for example SecurityException without the
                        // phone-state permission; the error is printed and resolution continues
                        // with a null device ID.
                        deviceId = ((TelephonyManager) storeContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    } catch (Exception e) {
                        e.printStackTrace();
                        deviceId = null;
                    }
                } else {
                    deviceId = null;
                }
                DeviceIdStore idCache = udidStore.storage;
                udid = (String) idCache.resolve(null, deviceId, new UdidStorage(idCache));
                if (!TextUtils.isEmpty(udid)) {
                    // 追加实例后缀
                    udid = udid + udidStore.idSuffix;
                }
                IdStore.cachedUdid = udid;
            } catch (Exception e) {
                e.printStackTrace();
                udid = null;
            }
        }
        AbSession.putField(json, "udid", udid);

        IdStore udidListStore = (IdStore) this.paramsSource.idStore;
        Objects.requireNonNull(udidListStore);
        JSONArray udidList = IdStore.cachedUdidList;
        // The list cache is checked for null, not emptiness, so an empty resolved array is kept
        // and not read again.
        if (udidList == null) {
            try {
                JSONArray array = DeviceUtils.readUdidList(udidListStore.context);
                DeviceIdStore idCache = udidListStore.storage;
                String rawList = array.toString();
                String resolvedList = (String) idCache.resolve(null, rawList, new UdidListStorage(idCache));
                udidList = new JSONArray(resolvedList);
                // The suffix goes onto each entry's "id": for example, "abc" with suffix "_2"
                // becomes "abc_2". Entries that are not objects, or that have an empty id, are
                // left unchanged.
                if (!TextUtils.isEmpty(udidListStore.idSuffix)) {
                    String suffix = udidListStore.idSuffix;
                    if (udidList.length() != 0) {
                        for (int index = 0; index < udidList.length(); index++) {
                            JSONObject item = udidList.optJSONObject(index);
                            if (item != null) {
                                String id = item.optString("id");
                                if (!TextUtils.isEmpty(id)) {
                                    item.remove("id");
                                    item.put("id", id + suffix);
                                }
                            }
                        }
                    }
                }
                IdStore.cachedUdidList = udidList;
            } catch (Exception e) {
                e.printStackTrace();
                udidList = null;
            }
        }
        if (DeviceUtils.isNotEmpty(udidList)) {
            json.put("udid_list", udidList);
        }

        IdStore serialStore = (IdStore) this.paramsSource.idStore;
        Objects.requireNonNull(serialStore);
        String serialNumber = null;
        if (!TextUtils.isEmpty(IdStore.cachedSerialNumber)) {
            serialNumber = IdStore.cachedSerialNumber;
        } else {
            try {
                String serial = DeviceUtils.readSerial(serialStore.context);
                DeviceIdStore idCache = serialStore.storage;
                String resolvedSerial = idCache.resolve(null, serial, new SerialNumberAccessor(idCache));
                // Same rule as the udid: the suffix is added only to a non-empty result, and an
                // empty result is retried on the next fill.
                if (!TextUtils.isEmpty(resolvedSerial)) {
                    resolvedSerial = resolvedSerial + serialStore.idSuffix;
                }
                IdStore.cachedSerialNumber = resolvedSerial;
                serialNumber = resolvedSerial;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AbSession.putField(json, "serial_number", serialNumber);

        // Each SIM serial becomes its own object {"sim_serial_number": sn} in the array, and the
        // key is omitted when the IdStore returns null.
        if (!paramsSource.simDisabled) {
            String[] simSerialNumbers = ((IdStore) this.paramsSource.idStore).getSimSerialNumbers();
            if (simSerialNumbers != null) {
                JSONArray array = new JSONArray();
                for (String sn : simSerialNumbers) {
                    array.put(new JSONObject().put("sim_serial_number", sn));
                }
                json.put("sim_serial_number", array);
            }
        }
        // The throw happens after every field has already been written, so the caller gets an
        // exception instead of true while the json keeps its content.
        if (AdTrackingUtil.isLimited(context)) {
            Objects.requireNonNull((IdStore) this.paramsSource.idStore);
            throw new RuntimeException("\u8bf7\u4e0d\u8981\u8c03\u7528\u8fd9\u4e2a\u65b9\u6cd5");
        }
        return true;
    }
}
