package ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * Guide to the system's usage access setting (app usage statistics), which some features need.
 * {@link #step} is -1 when no guide is running and 1 while the user is in the settings page.
 */
public final class AppUsageGuide {

    public static int step = -1;

    private AppUsageGuide() {
    }

    static Intent settingsIntent(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        return intent;
    }

    /** True when some screen of the phone handles the usage access setting. */
    public static boolean canOpenSettings(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        return settingsIntent(activity).resolveActivity(pm) != null
                || new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).resolveActivity(pm) != null;
    }

    public static void openSettings(Activity activity) {
        Intent intent = settingsIntent(activity);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        }
        step = 1;
        activity.startActivity(intent);
    }
}
