/*
 * Runnable that reports a failure carrying a fixed index to the owning upload task's listener, and
 * does nothing if no listener is set.
 */
package analytics.device;

import callback.ResultCallback;

public final class IndexedNotifier implements Runnable {
    public final int index;
    public final UploadTask owner;

    public IndexedNotifier(UploadTask owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The listener is read at run time, not at construction.
        ResultCallback appLog = this.owner.listener;
        if (appLog != null) {
            appLog.onFailure(this.index);
        }
    }
}
