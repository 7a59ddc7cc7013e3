/*
 * Runnable that reports success to the owning upload task's listener, which must be non-null when
 * it runs.
 */
package analytics.device;

public final class SuccessNotifier implements Runnable {
    public final UploadTask owner;

    public SuccessNotifier(UploadTask uploadTask) {
        this.owner = uploadTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.listener.onSuccess();
    }
}
