package analytics.device;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

/** A DeviceIdStore kept in the app's "device_id_store" preferences; the end of a store chain. */
public final class DeviceIdCache extends DeviceIdStore {

    private final SharedPreferences prefs;

    public DeviceIdCache(Context context) {
        this.prefs = context.getSharedPreferences("device_id_store", 0);
    }

    @Override
    public void putString(String k, String v) {
        prefs.edit().putString(k, v).apply();
    }

    @Override
    public String getString(String k) {
        return prefs.getString(k, null);
    }

    @Override
    public void putStrings(String[] values) {
        JSONArray array = new JSONArray();
        if (values != null) {
            for (String value : values) {
                array.put(value);
            }
        }
        putString("sim_serial_number", array.toString());
    }

    @Override
    public String[] getStrings() {
        String stored = getString("sim_serial_number");
        if (stored == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(stored);
            String[] values = new String[array.length()];
            for (int i = 0; i < values.length; i++) {
                values[i] = array.optString(i);
            }
            return values;
        } catch (JSONException e) {
            return null;
        }
    }
}
