package messagebox;

import org.json.JSONException;
import org.json.JSONObject;

/** One notification kept in the message box. */
public final class MessageItem {
    /** The system's notification key; cancelling by key removes it from the status bar. */
    public final String key;
    public final String packageName;
    public final String title;
    public final String text;
    public final long postTime;

    public MessageItem(String key, String packageName, String title, String text, long postTime) {
        this.key = key;
        this.packageName = packageName;
        this.title = title == null ? "" : title;
        this.text = text == null ? "" : text;
        this.postTime = postTime;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("key", key).put("pkg", packageName).put("title", title)
                .put("text", text).put("time", postTime);
    }

    static MessageItem fromJson(JSONObject o) {
        return new MessageItem(o.optString("key"), o.optString("pkg"), o.optString("title"),
                o.optString("text"), o.optLong("time"));
    }
}
