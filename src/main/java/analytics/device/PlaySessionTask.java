package analytics.device;

import org.json.JSONException;
import org.json.JSONObject;

/** While a play session lasts, reports its length once a minute. */
public final class PlaySessionTask extends ConfigTask {

    public final String source;
    private final long start = System.currentTimeMillis();

    public PlaySessionTask(ApplogRunner runner, String source) {
        super(runner);
        this.source = source;
    }

    @Override
    public String getName() {
        return "play_session";
    }

    @Override
    public boolean doWork() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("source", source);
        params.put("duration", (System.currentTimeMillis() - start) / 1000L);
        AppLog.onEvent("play_session", params);
        return true;
    }

    @Override
    public long nextInterval() {
        return 60_000L;
    }

    @Override
    public long[] getRetryIntervals() {
        return new long[]{60_000L};
    }

    @Override
    public void onFinish() {
    }
}
