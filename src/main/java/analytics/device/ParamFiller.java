package analytics.device;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds one group of fields to the device header. refresh: the fields can change while the app
 * runs; required: without them there is no header.
 */
public abstract class ParamFiller {

    public final boolean refresh;
    public final boolean required;

    public ParamFiller() {
        this(false, false);
    }

    public ParamFiller(boolean refresh, boolean required) {
        this.refresh = refresh;
        this.required = required;
    }

    /** False when the fields could not be filled. */
    public abstract boolean fill(JSONObject json) throws JSONException;
}
