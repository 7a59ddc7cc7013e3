package app.safe;

/** Answer of the scan pause dialog (ScanPauseDialog). */
public interface ScanPauseListener {
    /** quit: the user leaves the scan; otherwise the scan goes on. */
    void onFinish(boolean quit);
}
