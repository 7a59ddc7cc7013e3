package tracker;

import org.json.JSONException;
import org.json.JSONObject;

/** Adds its fields to the common part of every tracked event. */
public interface TrackerModule {
    void fill(JSONObject common) throws JSONException;
}
