package daemon;

/** Told about the daemon's life; the app passes an empty one. */
public interface DaemonCallback {
}
