/*
 * Gates paid features on VIP status, reading the guide mode from remote config and the VIP flag
 * from the user session. It then runs onGranted, opens the VIP page, or plays a reward video that
 * grants on success. checkVipThenDo and requireVip write shared ad fields that a later mode-1
 * execFunctionCheckVip reads, so they must run first for their values to apply. The two entry
 * points treat the same mode differently: mode 2 opens the VIP page only in checkVipThenDo.
 */
package vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import app.ads.GlobalConfig
import app.common.PreferenceStore
import app.utils.CommonUtils
import app.common.CoroutineUtils
import analytics.ClickEventHolder
import com.galneto.cleaner.business.clean.MemoryBoostActivity
import com.galneto.cleaner.business.m.RewardVideoLauncher
import com.galneto.cleaner.business.vip.clean.boost.BoostAppActivity
import com.galneto.cleaner.data.user.UserSession
import kotlinx.coroutines.launch
import java.util.Calendar

object VipEnvironment {
    //vip 相关功能部分关闭(true:OPEN)
    @JvmField
     val VIP_ENABLED: Boolean = TextUtils.equals("vip", "vip")
    // Names other callers use for VIP_ENABLED.
    @JvmField
    val enabled: Boolean = VIP_ENABLED
    @JvmField
    val vipEnabled: Boolean = VIP_ENABLED
    val environment:VipRouter by lazy { VipRouter() }
    internal var pendingIntent: Intent? = null
    /**
     * When false, mode 1 of execFunctionCheckVip returns with neither a video nor onGranted.
     */
    internal var showLoadingAd: Boolean = true

    /**
     * Overwritten by checkVipThenDo and requireVip; the last value written wins.
     */
    internal var adPosition: String = "reward_unlock_vip"
    internal var loadingText: String = "广告正在加载中"

    /**
     * Mode 3 sends a non-VIP user to the VIP page, through the launcher when one is given so the
     * caller gets a result. Mode 1 plays a reward video. Every other mode, and every VIP user,
     * gets onGranted at once.
     */
    fun execFunctionCheckVip(context: Context, launcher: ActivityResultLauncher<Intent>?, onGranted: () -> Unit) {
        Log.d("execFunctionCheckVip", "execFunctionCheckVip: ")
        when (getVipGuideMode()) {
            3 -> {
                if (VIP_ENABLED && !isVipUser()) {
                    launcher?.let {
                        it.launch(createVipIntent(context).putExtra("extra_open_vip_from", "vip_guide_mode_3"))
                    } ?: context.startActivity(createVipIntent(context).putExtra("extra_open_vip_from", "vip_guide_mode_3"))
                } else {
                    onGranted()
                }
            }
            1 -> {
                if (VIP_ENABLED && !isVipUser()) {
                    if (!showLoadingAd) return;
                    // Launched on ClickEventHolder's scope, so this call returns before the video
                    // ends, and onGranted runs later, only on Success.
                    ClickEventHolder.scope.launch {
                        when (RewardVideoLauncher.launch(context, adPosition, loadingText, pendingIntent)) {
                            is RewardVideoLauncher.LaunchResult.Success -> onGranted()
                            else -> {}
                        }
                        CoroutineUtils.cancelScope(this)
                    }
                } else {
                    onGranted()
                }
            }
            else -> {

                onGranted()
            }
        }
    }

    /**
     * Stores its ad settings in the shared fields before branching, even in modes that never read
     * them. Mode 2 sends a non-VIP user to the VIP page tagged with from. Mode 1 does so only when
     * showLoadingAd is true and otherwise grants. VIP users and other modes grant.
     */
    fun checkVipThenDo(
        context: Context, from: String?, showLoadingAd: Boolean,
        launcher: ActivityResultLauncher<Intent>?, adPosition: String,
        loadingText: String, pendingIntent: Intent?, onGranted: () -> Unit
    ) {
        Log.d("checkVipThenDo", "checkVipThenDo: ")
        VipEnvironment.adPosition = adPosition
        VipEnvironment.loadingText = loadingText
        VipEnvironment.pendingIntent = pendingIntent
        VipEnvironment.showLoadingAd = showLoadingAd
        when (getVipGuideMode()) {
            2 -> {
                if (VIP_ENABLED && !isVipUser()) {
                    launcher?.let {
                        it.launch(createVipIntent(context).putExtra("extra_open_vip_from", from))
                    } ?: context.startActivity(createVipIntent(context).putExtra("extra_open_vip_from", from))
                } else {
                    onGranted()
                }
            }
            1 -> {
                if (VIP_ENABLED && !isVipUser()) {
                    if (showLoadingAd) {
                        launcher?.let {
                            it.launch(createVipIntent(context).putExtra("extra_open_vip_from", from))
                        } ?: context.startActivity(createVipIntent(context).putExtra("extra_open_vip_from", from))
                    } else {
                            onGranted()
                    }
                } else {
                    onGranted()
                }
            }
            3 -> {
                onGranted()
            }
            else -> {
                onGranted()
            }
        }
    }

    /**
     * 非 vip 用户去 BoostAppActivity 页面, 否则去 MemoryBoostActivity 页面
     */
    fun createBoostIntent(context: Context): Intent {
        // Reduces to !needsVip(); the MemoryBoostActivity intent is built from the app instance,
        // not the caller's context.
        return (if (!(VIP_ENABLED && !isVipUser())) {
            Intent(CoroutineUtils.appInstance, MemoryBoostActivity::class.java)
        } else {
            Intent(context, BoostAppActivity::class.java)
        })
    }

    fun getVipEnvironment(): VipRouter {
        return environment
    }

    fun getVipGuideMode(): Int {
        if (!VIP_ENABLED) return 0
        val config = GlobalConfig.instance.config
        // Falls back to 2 both when the key is missing and when no config is loaded.
        return config?.optInt("vip_guide_mode", 2)
            ?: 2
    }

    fun isVipUser(): Boolean {
        // With no user info in the LiveData yet, the user counts as non-VIP.
        val userInfo = UserSession.Holder.instance.userLiveData.value
        return userInfo != null && userInfo.vipUser()
    }

    fun needsVip(): Boolean {
        return VIP_ENABLED && !isVipUser()
    }

    fun createVipIntent(context: Context): Intent {
        return getVipEnvironment().createVipPageIntent(context)
    }

    /**
     * 带 from 参数的 createVipIntent(Context, str)
     */
    fun createVipIntentFrom(context: Context, from: String): Intent {
        return getVipEnvironment().createVipPageIntent(context)
            .putExtra("extra_open_vip_from", from)
    }

    fun startVipIfNeeded(context: Context, from: String): Boolean {
        return if (needsVip()) {
            context.startActivity(createVipIntentFrom(context, from))
            true
        } else {
            false
        }
    }

    // Names other callers use for the members above.
    fun isVip(): Boolean = isVipUser()

    fun getMode(): Int = getVipGuideMode()

    fun createIntent(context: Context): Intent = createVipIntent(context)

    fun createIntroIntent(context: Context): Intent = createVipIntent(context)

    fun checkAndStart(context: Context, launcher: ActivityResultLauncher<Intent>?, onGranted: () -> Unit) =
        execFunctionCheckVip(context, launcher, onGranted)

    /** The price holder the VIP pages and dialogs share. */
    fun getConfig(): CommonUtils.Companion = CommonUtils

    fun configManager(): CommonUtils.Companion = CommonUtils

    /** Opens the VIP page, [from] naming the entry in its events. */
    fun openVipPage(context: Context, from: String) {
        val intent = createVipIntentFrom(context, from)
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun openVip(context: Context, title: String) = openVipPage(context, title)

    /**
     * Deleting from a clean list at [position]: gated like [execFunctionCheckVip], the reward
     * video (mode 1) played at [position].
     */
    fun requireVip(activity: Activity, position: String, action: () -> Any?) {
        // Sets only the ad position; loading text, pending intent and showLoadingAd keep whatever
        // an earlier call left.
        adPosition = position
        // With no launcher, mode 3 starts the VIP page from the activity itself; the action's
        // return value is dropped.
        execFunctionCheckVip(activity, null) { action() }
    }

    /**
     * In mode 2 a non-VIP user is sent to the VIP page instead of [from]'s feature: true when
     * that happened.
     */
    fun interceptFeature(context: Context, from: String): Boolean {
        // Only mode 2 intercepts; VIP users and other modes get false.
        if (getVipGuideMode() == 2 && needsVip()) {
            openVipPage(context, from)
            return true
        }
        return false
    }

    /** After a native ad click a non-VIP user is offered the VIP page (no ads). */
    fun shouldShowCloseDialog(): Boolean = needsVip()

    /** The splash opened the VIP page today for this user; SplashActivity reads the same key. */
    fun markShown() {
        val c = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the +1; the last field is the day of the year, so
        // the value changes once a day, e.g. ending -2-45 on the 45th day.
        val currentDay = c.get(Calendar.YEAR).toString() + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_YEAR)
        // Keyed by user id, so each user has a separate record.
        PreferenceStore.putString(
            "last_show_vip_introduce_on_splash_" + UserSession.Holder.instance.userId, currentDay, null
        )
    }
}
