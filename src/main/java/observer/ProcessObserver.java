package observer;

/** Watches the processes the daemon keeps. */
public interface ProcessObserver {
}
