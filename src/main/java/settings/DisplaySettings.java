package settings;

import prefs.PrefStore;

/** How file lists show their rows: whether the path line is hidden (off unless set). */
public final class DisplaySettings {

    private static final DisplaySettings INSTANCE = new DisplaySettings();

    private DisplaySettings() {
    }

    public static DisplaySettings getInstance() {
        return INSTANCE;
    }

    public boolean isPathHidden() {
        return PrefStore.getBoolean("display_hide_file_path", false, null);
    }

    public void setPathHidden(boolean hidden) {
        PrefStore.putBoolean("display_hide_file_path", hidden, null);
    }
}
