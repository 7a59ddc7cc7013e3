package usage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The system page where the user grants usage access (which apps run in the background).
 */
public final class AppUsageGuide {
    private AppUsageGuide() {
    }

    static Intent settingsIntent(Context context) {
        return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                .setData(Uri.parse("package:" + context.getPackageName()));
    }

    /** Whether the phone has a page for it. */
    public static boolean canOpenSettings(Context context) {
        return settingsIntent(context).resolveActivity(context.getPackageManager()) != null
                || new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).resolveActivity(context.getPackageManager()) != null;
    }

    public static void openSettings(Context context) {
        Intent intent = settingsIntent(context);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
