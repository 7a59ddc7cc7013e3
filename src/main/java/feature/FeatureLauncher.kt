package feature

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import analytics.ClickEventHolder
import launch.LauncherRegistry
import navigation.ActivityStarter
import stats.Analytics
import vip.VipEnvironment

/**
 * The gate every feature entry goes through: it records the entry, sends a user who is not VIP
 * through the VIP gate unless the entry is free (ignoreVip), then opens the page.
 */
class FeatureLauncher private constructor() {

    companion object {
        private const val EVENT_PREFIX = "button_click_"
        const val REWARD_AD_POS = "reward_unlock_vip"

        /**
         * ActivityStarter.launch for Java callers. As in Kotlin's default-argument calls, the
         * bits of mask mark the arguments left at their default: 8 ignoreVip, 16 toast, 32
         * launcher.
         */
        fun launch(
            starter: ActivityStarter,
            context: Context,
            intent: Intent?,
            event: String,
            ignoreVip: Boolean,
            toast: String?,
            launcher: ActivityResultLauncher<Intent>?,
            mask: Int,
            marker: Any?,
        ) {
            starter.launch(
                context,
                intent,
                event,
                if (mask and 8 != 0) false else ignoreVip,
                if (mask and 16 != 0) null else toast,
                if (mask and 32 != 0) LauncherRegistry.launcher else launcher,
            )
        }

        /**
         * A null intent opens the VIP page itself. Otherwise the page opens at once for a VIP
         * user or a free entry, and after the VIP gate (checkVipThenDo: by vip_guide_mode the VIP
         * page, or the reward video with toast as its loading text) for the others.
         */
        fun start(
            context: Context,
            intent: Intent?,
            event: String,
            ignoreVip: Boolean,
            toast: String?,
            launcher: ActivityResultLauncher<Intent>?,
        ) {
            val entry = event.removePrefix(EVENT_PREFIX)
            if (entry.isNotEmpty()) {
                ClickEventHolder.lastClickEvent = entry
                Analytics.getInstance().logEvent("home_click", "click_$entry")
            }
            if (intent == null) {
                open(context, VipEnvironment.createVipIntentFrom(context, ClickEventHolder.lastClickEvent), launcher)
                return
            }
            if (ignoreVip || !VipEnvironment.needsVip()) {
                open(context, intent, launcher)
                return
            }
            VipEnvironment.checkVipThenDo(
                context, ClickEventHolder.lastClickEvent, true, launcher,
                REWARD_AD_POS, toast ?: "", intent
            ) { open(context, intent, launcher) }
        }

        private fun open(context: Context, intent: Intent, launcher: ActivityResultLauncher<Intent>?) {
            if (launcher != null) launcher.launch(intent) else context.startActivity(intent)
        }
    }
}
