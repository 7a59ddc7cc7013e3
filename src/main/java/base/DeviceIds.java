package base;

import java.util.UUID;

import android.text.TextUtils;

import prefs.PrefStore;

/**
 * Ids of this install. androidId is read lazily by its first user; clientLocalId is a random id
 * made on first use and kept in the "da.mid-end" preferences, so it survives restarts.
 */
public final class DeviceIds {

    public volatile String androidId;

    public final String clientLocalId;

    public DeviceIds() {
        String id = PrefStore.getString("client_local_id", "", "da.mid-end");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            PrefStore.putString("client_local_id", id, "da.mid-end");
        }
        clientLocalId = id;
    }
}
