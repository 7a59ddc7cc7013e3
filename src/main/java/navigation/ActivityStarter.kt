package navigation

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import feature.FeatureLauncher
import launch.LauncherRegistry

/**
 * Opens a feature page from a screen through the feature gate (see FeatureLauncher).
 */
interface ActivityStarter {
    fun launch(
        context: Context,
        intent: Intent?,
        event: String,
        ignoreVip: Boolean = false,
        toast: String? = null,
        launcher: ActivityResultLauncher<Intent>? = LauncherRegistry.launcher,
    ) = FeatureLauncher.start(context, intent, event, ignoreVip, toast, launcher)
}
