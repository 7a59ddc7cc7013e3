package midend;

import org.json.JSONObject;

import app.statist.StatistRecorder;

/** A stored statistic event waiting to be sent; the recorder it came from removes it once sent. */
public final class RecordItem {

    public final JSONObject event;
    public final StatistRecorder recorder;

    public RecordItem(JSONObject event, StatistRecorder recorder) {
        this.event = event;
        this.recorder = recorder;
    }
}
