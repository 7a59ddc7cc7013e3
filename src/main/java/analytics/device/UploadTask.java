package analytics.device;

import android.text.TextUtils;

import org.json.JSONObject;

import callback.ResultCallback;
import task.EventBus;

/**
 * Posts one batch to the tracker's event address; the listener hears the outcome on the main
 * thread (failure codes: -1 no address, -2 no answer, -3 answer refused).
 */
public final class UploadTask implements Runnable {

    public final ApplogRunner runner;
    public final JSONObject body;
    public final ResultCallback listener;

    public UploadTask(ApplogRunner runner, JSONObject body, ResultCallback listener) {
        this.runner = runner;
        this.body = body;
        this.listener = listener;
    }

    @Override
    public void run() {
        String url = runner.getUrls().eventUrl;
        if (TextUtils.isEmpty(url)) {
            EventBus.post(new IndexedNotifier(this, -1));
            return;
        }
        String answer = null;
        try {
            String full = NetUtils.appendParams(NetUtils.build(runner.context, runner.abSession.getHeader(), new StringBuilder(url)), NetUtils.defaultParams);
            answer = AppLog.getNetworkClient().post(full, JsonUtils.encode(body.toString()), NetUtils.createHeaders());
        } catch (Throwable e) {
            AppLogger.logError("upload failed", e);
        }
        if (answer == null) {
            EventBus.post(new IndexedNotifier(this, -2));
            return;
        }
        try {
            if ("success".equals(new JSONObject(answer).optString("message"))) {
                EventBus.post(new SuccessNotifier(this));
                return;
            }
        } catch (Exception ignored) {
        }
        EventBus.post(new IndexedNotifier(this, -3));
    }
}
