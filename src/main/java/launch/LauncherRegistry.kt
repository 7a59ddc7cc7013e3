package launch

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** The launcher of the main screen, set by its fragments, used to open pages for a result. */
object LauncherRegistry {
    @JvmField
    var launcher: ActivityResultLauncher<Intent>? = null
}
