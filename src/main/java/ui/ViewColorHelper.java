package ui;

import android.app.Activity;
import android.view.Window;

import androidx.core.content.ContextCompat;

/**
 * Tints a screen's status bar.
 */
public final class ViewColorHelper {

    private ViewColorHelper() {
    }

    /** Sets the status bar of the activity to the colour resource; a null activity is skipped. */
    public static void applyColor(Activity activity, int colorRes) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
