package analytics.device;

import android.content.Context;
import android.os.Environment;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Where the tracker's device ids are kept. The ids are also cached in static fields, since they
 * do not change while the process runs.
 */
public final class IdStore {

    public static volatile String clientUdid;
    public static volatile String openUdid;
    public static volatile String cachedUdid;
    public static volatile JSONArray cachedUdidList;
    public static volatile String cachedSerialNumber;

    public final Context context;
    public final LocalAbConfig config;
    public final DeviceIdStore storage;
    /* Added to each id, so that several app instances on one device get different ids. */
    public final String idSuffix;

    public IdStore(Context context, LocalAbConfig config) {
        this.context = context;
        this.config = config;
        this.storage = new DeviceIdCache(context);
        this.idSuffix = config.prefs.getString("id_suffix", "");
    }

    /** A path in shared storage for an id file; it is never a valid id itself. */
    public static String fileName(String name) {
        return new File(Environment.getExternalStorageDirectory(), ".snssdk/" + name).getPath();
    }

    /** The serials of the inserted SIM cards, or null when they cannot be read. */
    public String[] getSimSerialNumbers() {
        List<String> serials = new ArrayList<>();
        try {
            SubscriptionManager manager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            List<SubscriptionInfo> list = manager != null ? manager.getActiveSubscriptionInfoList() : null;
            if (list != null) {
                for (SubscriptionInfo info : list) {
                    if (info.getIccId() != null && !info.getIccId().isEmpty()) {
                        serials.add(info.getIccId());
                    }
                }
            }
        } catch (Throwable e) {
            return null;
        }
        String[] read = serials.isEmpty() ? null : serials.toArray(new String[0]);
        return storage.resolve(read, null, new StringArrayAccessor(storage));
    }
}
