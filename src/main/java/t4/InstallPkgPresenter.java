package t4;

/**
 * Holds the install-package screen while it is alive; the scan and package callbacks reach the
 * screen through {@link #view}.
 */
public class InstallPkgPresenter {
    public View view;

    /** The screen the presenter drives. */
    public interface View {
    }
}
