package router

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import navigation.ActivityStarter

/**
 * A screen that opens feature pages through the feature gate (ActivityStarter), under the
 * argument names the storage clean page uses: page is the click event, forceJump skips the VIP
 * gate, absClickCode is the loading text of the gate's reward video. A null intent opens the VIP
 * page itself.
 */
interface PageLauncher : ActivityStarter {
    fun launchWithResult(
        context: Context,
        intent: Intent?,
        page: String,
        forceJump: Boolean = false,
        absClickCode: String? = null,
        launcher: ActivityResultLauncher<Intent>? = null,
    ) = launch(context, intent, page, forceJump, absClickCode, launcher)
}
