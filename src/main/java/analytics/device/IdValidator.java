package analytics.device;

import android.text.TextUtils;

import org.json.JSONObject;

/** Checks on device ids and on server configs. */
public final class IdValidator {

    private IdValidator() {
    }

    /** Null and empty count as the same id. */
    public static boolean isSameId(String first, String second) {
        if (TextUtils.isEmpty(first) && TextUtils.isEmpty(second)) {
            return true;
        }
        return first != null && first.equals(second);
    }

    public static boolean isSameJson(JSONObject first, JSONObject second) {
        if (first == null || second == null) {
            return first == second;
        }
        return first.toString().equals(second.toString());
    }

    /**
     * A usable id: 13 to 128 characters of letters, digits and dashes, and not all one repeated
     * character (such as "000000000000000").
     */
    public static boolean isValid(String id) {
        if (id == null || id.length() < 13 || id.length() > 128 || !id.matches("[0-9A-Za-z-]+")) {
            return false;
        }
        for (int i = 1; i < id.length(); i++) {
            if (id.charAt(i) != id.charAt(0) && id.charAt(i) != '-') {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidId(String id) {
        return isValid(id);
    }
}
