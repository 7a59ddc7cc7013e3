/*
 * Runs every 60 seconds under the name "up" and sends an empty JSON object through the uploader.
 * It sends only when the session state is non-zero, a header exists, and the header's hash differs
 * from the one recorded at the last successful send.
 */
package analytics.device;

import org.json.JSONObject;

import callback.ResultCallback;
import upload.Uploader;

/**
 * Periodically triggers a sync when the header has changed since the last successful one.
 */
public final class PeriodicSyncItem extends PeriodicWorker {

    /**
     * Starts at 0 and changes only in the success callback, so an unchanged header is not resent.
     */
    public int lastHash;

    public PeriodicSyncItem(ApplogRunner applogContext) {
        super(applogContext);
    }

    @Override
    public final String getName() {
        return "up";
    }

    @Override
    public final long getIntervalMillis() {
        //60 seconds interval
        return 60000;
    }

    @Override
    public final long[] getBuffer() {
        return new long[60 * 1000];
    }

    @Override
    public final void reset() {
        //ignore
    }

    @Override
    public final boolean syncData() {
        try {
            AbSession session = runner.abSession;
            final JSONObject header = AppLog.getHeader();
            if (session.getState() != 0 && header != null && lastHash != header.hashCode()) {
                Uploader.send(runner, new JSONObject(),
                        new ResultCallback() {
                            @Override
                            public final void onSuccess() {
                                // Recorded only on success, so after a failure the same header is
                                // retried on the next tick.
                                lastHash = header.hashCode();
                            }

                            @Override
                            public final void onFailure(int code) {
                                AppLogger.logError("sync error: " + code, null);
                            }
                        });
            }
            // True even when nothing was sent; false only when an exception was thrown.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
