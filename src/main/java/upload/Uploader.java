package upload;

import org.json.JSONObject;

import analytics.device.ApplogRunner;
import analytics.device.UploadTask;
import callback.ResultCallback;
import task.EventBus;

/**
 * Sends tracker batches off the main thread. Per slot it remembers the hash and time of the last
 * batch that got through (slot 1: the header sync).
 */
public final class Uploader {

    public static final int[] lastHashes = new int[4];
    public static final long[] lastSendTimes = new long[4];

    private Uploader() {
    }

    public static void send(ApplogRunner runner, JSONObject body, ResultCallback callback) {
        EventBus.execute(new UploadTask(runner, body, callback));
    }
}
