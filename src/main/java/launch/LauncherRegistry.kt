package launch

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * The result launcher of the main screen, registered by its fragments; feature pages opened from
 * the tabs report back through it.
 */
object LauncherRegistry {
    @JvmField
    var launcher: ActivityResultLauncher<Intent>? = null
}
