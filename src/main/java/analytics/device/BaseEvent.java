package analytics.device;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tracked event with the fields every event has. Its columns (name, SQL type pairs) come
 * first in the event table, in the order readFromCursor reads them.
 */
public abstract class BaseEvent {

    public long localTimeMs = System.currentTimeMillis();
    public long eventIndex;
    public String sessionId;
    public long userId;
    public int networkType = -1;
    public String userUniqueId;
    public String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(localTimeMs));
    public String abSdkVersion;

    public List<String> getColumns() {
        return new ArrayList<>(Arrays.asList("local_time_ms", "integer", "tea_event_index", "integer",
                "session_id", "varchar", "user_id", "integer", "nt", "integer", "user_unique_id", "varchar",
                "datetime", "varchar", "ab_sdk_version", "varchar"));
    }

    public void putContentValues(@NonNull ContentValues values) {
        values.put("local_time_ms", localTimeMs);
        values.put("tea_event_index", eventIndex);
        values.put("session_id", sessionId);
        values.put("user_id", userId);
        values.put("nt", networkType);
        values.put("user_unique_id", userUniqueId);
        values.put("datetime", dateTime);
        values.put("ab_sdk_version", abSdkVersion);
    }

    /** Reads the 8 base columns (0 to 7); returns the next column index. */
    public int readFromCursor(@NonNull Cursor cursor) {
        localTimeMs = cursor.getLong(0);
        eventIndex = cursor.getLong(1);
        sessionId = cursor.getString(2);
        userId = cursor.getLong(3);
        networkType = cursor.getInt(4);
        userUniqueId = cursor.getString(5);
        dateTime = cursor.getString(6);
        abSdkVersion = cursor.getString(7);
        return 8;
    }

    public BaseEvent readFromJson(@NonNull JSONObject json) {
        localTimeMs = json.optLong("local_time_ms", 0L);
        sessionId = json.optString("session_id", null);
        userId = json.optLong("user_id", 0L);
        networkType = json.optInt("nt", -1);
        userUniqueId = json.optString("user_unique_id", null);
        dateTime = json.optString("datetime", null);
        abSdkVersion = json.optString("ab_sdk_version", null);
        return this;
    }

    /** The fields kept when the event is stored. */
    public abstract void putEventFields(@NonNull JSONObject json) throws JSONException;

    public abstract String getParams();

    public abstract String getEventSummary();

    @NonNull
    public abstract String getEventType();

    /** The event as it is sent. */
    public abstract JSONObject toJsonObject() throws JSONException;
}
