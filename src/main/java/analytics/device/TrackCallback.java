/*
 * Receives a tracked event's id, tag and JSON, or the id and tag on failure.
 */
package analytics.device;

import org.json.JSONObject;

public interface TrackCallback {
    void onEvent(long eventId, String tag, JSONObject jsonObject);

    void onFailure(long eventId, String tag);
}
