package navigation

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import launch.LauncherRegistry
import vip.VipEnvironment

/**
 * Opens a feature page through the VIP gate. A null intent opens the VIP page itself. Unless
 * [ignoreVip] is set, a non-VIP user goes through VipEnvironment.checkVipThenDo (VIP page or
 * reward video by vip_guide_mode, [toast] is the loading text); [event] names the source.
 */
interface ActivityStarter {

    fun launch(
        context: Context,
        intent: Intent?,
        event: String = "",
        ignoreVip: Boolean = false,
        toast: String? = null,
        launcher: ActivityResultLauncher<Intent>? = LauncherRegistry.launcher,
    ) {
        if (intent == null) {
            val vipIntent = VipEnvironment.createVipIntentFrom(context, event)
            launcher?.launch(vipIntent) ?: context.startActivity(vipIntent)
            return
        }
        if (ignoreVip || !VipEnvironment.needsVip()) {
            context.startActivity(intent)
            return
        }
        VipEnvironment.checkVipThenDo(
            context, event, true, launcher, "reward_unlock_vip",
            toast ?: "广告正在加载中", intent
        ) { context.startActivity(intent) }
    }
}
