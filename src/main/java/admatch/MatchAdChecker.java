package admatch;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefStore;

/**
 * Whether the mid-end has matched this user to a delivery platform; positions that require a
 * match load nothing before that.
 */
public final class MatchAdChecker {
    private MatchAdChecker() {
    }

    public static boolean isMatched() {
        String info = PrefStore.getString("sp_middleend_info", "", "da.mid-end");
        if (TextUtils.isEmpty(info)) {
            return false;
        }
        try {
            return new JSONObject(info).optInt("delivery_platform", 0) != 0;
        } catch (JSONException e) {
            return false;
        }
    }
}
