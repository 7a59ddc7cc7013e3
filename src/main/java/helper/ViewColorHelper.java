package helper;

import android.app.Activity;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Colours of the window around a page's views.
 */
public final class ViewColorHelper {

    private ViewColorHelper() {
    }

    public static void setStatusBarColor(Activity activity, @ColorRes int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
