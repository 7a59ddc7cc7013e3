/*
 * A two-method callback made of a readiness query and a completion notification.
 */
package analytics.device;

public interface IdCallback {
    boolean isReady();

    void onComplete();
}
