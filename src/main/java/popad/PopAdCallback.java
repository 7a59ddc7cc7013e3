package popad;

/** The app's side of the pop-up ads: install time (for new-user rules) and failure reports. */
public interface PopAdCallback {
    long getInstalledTime();

    void onPopAdFail(String stat);
}
