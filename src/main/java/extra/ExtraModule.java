package extra;

import org.json.JSONException;
import org.json.JSONObject;

import support.Helpers;
import tracker.TrackerModule;

/** Adds the mid-end's matched channel to the tracked events. */
public final class ExtraModule implements TrackerModule {

    @Override
    public void fill(JSONObject common) throws JSONException {
        String channel = Helpers.channelConfig.channel;
        if (channel != null) {
            common.put("match_channel", channel);
        }
    }
}
