/*
 * Wraps a ResultCallback so that a successful send first records the payload's string hash and the
 * current time in the uploader's caches at slot 1, then reports success. Failures pass straight
 * through without touching the caches.
 */
package analytics.device;

import org.json.JSONObject;

import callback.ResultCallback;
import upload.Uploader;

public final class CachingCallback implements ResultCallback {
    public final JSONObject payload;
    public final ResultCallback delegate;
    public final int index;

    public CachingCallback(JSONObject jsonObject, ResultCallback callback) {
        // Slot in the uploader's per-slot caches
        this.index = 1;
        payload = jsonObject;
        delegate = callback;
    }

    @Override
    public final void onSuccess() {
        // The hash is taken from the JSON text, so payloads that serialize identically produce the
        // same cached value.
        Uploader.lastHashes[index] = payload.toString().hashCode();
        Uploader.lastSendTimes[index] = System.currentTimeMillis();
        delegate.onSuccess();
    }

    @Override
    public final void onFailure(int code) {
        delegate.onFailure(code);
    }
}
