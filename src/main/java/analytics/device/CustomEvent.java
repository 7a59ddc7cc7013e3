/*
 * Holds a custom analytics event (category, tag, value, ext_value, params, label) and converts it
 * to and from three forms: a JSON snapshot, a database row and an upload payload. The names from
 * getColumns, the keys written by putContentValues and the order readFromCursor reads must agree,
 * because the cursor is read by position after the base fields. For upload, toJsonObject starts
 * from the params JSON string and writes the event fields over it.
 */
package analytics.device;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import util.CoroutineDelay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：自定义事件
 */
public final class CustomEvent extends BaseEvent {

    public String category;
    public String tag;

    public long value;
    public long extValue;
    public String params;
    public String label;


    @Override
    public final void putEventFields(@NonNull JSONObject json) throws JSONException {
        // Writes the keys that readFromJson reads back; params stays a plain string here, whereas
        // toJsonObject parses it.
        json.put("local_time_ms", this.localTimeMs);
        json.put("tea_event_index", this.eventIndex);
        json.put("category", this.category);
        json.put("tag", this.tag);
        json.put("value", this.value);
        json.put("ext_value", this.extValue);
        json.put("params", this.params);
        json.put("label", this.label);
    }

    @Override
    public final BaseEvent readFromJson(@NonNull JSONObject json) {
        super.readFromJson(json);
        this.eventIndex = json.optLong("tea_event_index", 0L);
        this.category = json.optString("category", null);
        this.tag = json.optString("tag", null);
        this.value = json.optLong("value", 0L);
        this.extValue = json.optLong("ext_value", 0L);
        this.params = json.optString("params", null);
        this.label = json.optString("label", null);
        return this;
    }

    @Override
    public final List<String> getColumns() {
        List<String> columns = super.getColumns();
        ArrayList<String> result = new ArrayList<>(columns.size());
        result.addAll(columns);
        // Entries alternate column name and SQL type, so "category", "varchar" adds one column;
        // six columns are added here.
        result.addAll(Arrays.asList("category", "varchar", "tag", "varchar", "value", "integer",
                "ext_value", "integer", "params", "varchar", "label", "varchar"));
        return result;
    }

    @Override
    public final void putContentValues(@NonNull ContentValues values) {
        super.putContentValues(values);
        values.put("category", this.category);
        values.put("tag", this.tag);
        values.put("value", this.value);
        values.put("ext_value", this.extValue);
        values.put("params", this.params);
        values.put("label", this.label);
    }

    @Override
    public final int readFromCursor(@NonNull Cursor cursor) {
        super.readFromCursor(cursor);
        // The event's own columns are read from position 8 onward, in the order getColumns appends
        // them; the returned index is 14, one past label.
        int index = 8;
        this.category = cursor.getString(index++);
        this.tag = cursor.getString(index++);
        this.value = cursor.getLong(index++);
        this.extValue = cursor.getLong(index++);
        this.params = cursor.getString(index++);
        this.label = cursor.getString(index++);
        return index;
    }

    @Override
    public final String getParams() {
        return this.params;
    }

    @Override
    public final String getEventSummary() {
        // Joins tag and label with a comma and a space, after whatever startBuilder supplies.
        return CoroutineDelay.startBuilder("").append(this.tag).append(", ").append(this.label).toString();
    }

    @NonNull
    @Override
    public final String getEventType() {
        return "event";
    }

    @Override
    public final JSONObject toJsonObject() throws JSONException {
        JSONObject json = null;
        // User params form the base object, so a params key that matches an event field, such as
        // "tag", is overwritten by the event's own value below; a params string that is not valid
        // JSON makes the constructor throw JSONException out of this method.
        if (!TextUtils.isEmpty(params)) {
            json = new JSONObject(params);
        }
        if (json == null) {
            json = new JSONObject();
        }
        json.put("local_time_ms", this.localTimeMs);
        json.put("tea_event_index", this.eventIndex);
        json.put("session_id", this.sessionId);
        // user_id is sent only when it is positive, and nt only when networkType is not -1.
        if (this.userId > 0) {
            json.put("user_id", this.userId);
        }
        if (this.networkType != -1) {
            json.put("nt", this.networkType);
        }
        if (!TextUtils.isEmpty(this.userUniqueId)) {
            json.put("user_unique_id", this.userUniqueId);
        }
        json.put("category", this.category);
        json.put("tag", this.tag);
        json.put("value", this.value);
        json.put("ext_value", this.extValue);
        json.put("label", this.label);
        json.put("datetime", this.dateTime);
        if (!TextUtils.isEmpty(this.abSdkVersion)) {
            json.put("ab_sdk_version", this.abSdkVersion);
        }
        return json;
    }
}
