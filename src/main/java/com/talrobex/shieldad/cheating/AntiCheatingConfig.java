package com.talrobex.shieldad.cheating;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.BaseConfigLoader;
import config.ConfigLoader;
import prefs.PrefStore;
import tb.AdEntry;

/**
 * Remote module "antiCheating": the positions blocked for this device (block_pos) and an
 * optional ad to keep ready instead (preload_pos, preload_type). An answer is applied to
 * AntiCheatManager and kept a day (file anti_cheating_config).
 */
public final class AntiCheatingConfig extends BaseConfigLoader {
    private static final String FILE = "anti_cheating_config";
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static volatile AdEntry adEntry;

    @Override
    public String getModuleName() {
        return "antiCheating";
    }

    @Override
    public boolean onConfigUpdated(boolean fromServer, JSONObject config) {
        if (fromServer && config != null) {
            PrefStore.putString("json", config.toString(), FILE);
            PrefStore.putLong("refresh_time", System.currentTimeMillis(), FILE);
            apply(config);
        }
        return true;
    }

    private static void apply(JSONObject config) {
        AntiCheatManager manager = AntiCheatManager.Holder.INSTANCE;
        manager.blockedPositions.clear();
        JSONArray blocked = config.optJSONArray("block_pos");
        if (blocked != null) {
            for (int i = 0; i < blocked.length(); i++) {
                manager.blockedPositions.add(blocked.optString(i));
            }
        }
        String pos = config.optString("preload_pos");
        String type = config.optString("preload_type");
        adEntry = TextUtils.isEmpty(pos) || TextUtils.isEmpty(type) ? null : new AdEntry(pos, type);
    }

    /** Replays a config younger than a day and returns null; otherwise a loader to fetch it. */
    public static ConfigLoader loadFromCache() {
        String json = PrefStore.getString("json", "", FILE);
        long time = PrefStore.getLong("refresh_time", 0L, FILE);
        if (!TextUtils.isEmpty(json) && Math.abs(System.currentTimeMillis() - time) < DAY) {
            try {
                apply(new JSONObject(json));
                return null;
            } catch (JSONException ignore) {
            }
        }
        return new AntiCheatingConfig();
    }

    public static AdEntry getAdEntry() {
        return adEntry;
    }
}
