package analytics.device;

/** An event as AppLog.onEvent received it: its name and its params as JSON text. */
public final class EventPayload {

    public final String tag;
    public final String params;
    public final long time = System.currentTimeMillis();

    public EventPayload(String tag, String params) {
        this.tag = tag;
        this.params = params;
    }
}
