package observer;

/** Watches the app's processes for the daemon. */
public interface ProcessObserver {
}
