package tracker;

import org.json.JSONObject;

/** The common event fields built from the modules; null until the next event rebuilds them. */
public final class TrackerState {

    public static volatile JSONObject cached;

    private TrackerState() {
    }
}
