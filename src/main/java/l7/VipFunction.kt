package l7

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * The result launchers the VIP gate opens the VIP page with, per VIP feature; null opens it
 * without a result.
 */
object VipFunction {
    @JvmField
    var FAST_CLEAN: ActivityResultLauncher<Intent>? = null

    @JvmField
    var WECHAT_CLEAN: ActivityResultLauncher<Intent>? = null
}
