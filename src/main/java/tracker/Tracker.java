package tracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import midend.MidEnd;
import midend.MidEndSession;
import stats.Analytics;
import support.Helpers;

/**
 * Sends the app's analytics events to the mid-end statistics: each event, with the common fields
 * of the modules, is queued on the session's statistic queue, which stores it until the server
 * has it.
 */
public final class Tracker implements Analytics.Sender {

    private static volatile List<TrackerModule> modules = new ArrayList<>();

    private Tracker() {
    }

    /** Starts tracking with these modules; their common fields are rebuilt on the next event. */
    public static void init(List<TrackerModule> list) {
        modules = new ArrayList<>(list);
        TrackerState.cached = null;
        Analytics.getInstance().setSender(new Tracker());
    }

    static JSONObject common() throws JSONException {
        JSONObject common = TrackerState.cached;
        if (common == null) {
            common = new JSONObject();
            for (TrackerModule module : modules) {
                module.fill(common);
            }
            TrackerState.cached = common;
        }
        return common;
    }

    @Override
    public void send(Analytics.Event event) {
        MidEndSession session = MidEnd.Holder.instance.session;
        if (session == null || session.taskQueue == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(common().toString());
            for (Map.Entry<String, String> param : event.params.entrySet()) {
                json.put(param.getKey(), param.getValue());
            }
            json.put("event_type", event.category);
            json.put("label", event.label);
            json.put("time", event.time);
            json.put("event_sign", UUID.randomUUID().toString());
            json.put("count", 1);
            session.taskQueue.add(json);
        } catch (JSONException e) {
            Helpers.log("Mid-End", "track failed " + e);
        }
    }
}
