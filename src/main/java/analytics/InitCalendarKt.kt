/*
 * Registers the calendar module's ad listener and unlock handler on CalendarDelegate, choosing
 * each implementation once, when initCalendar runs. The ad listener always answers canShow with
 * true and passes reward videos to RewardVideoLauncher. It also builds a fresh AdBridgeLoader for
 * every feed request and wires it back through AdLoadListener. The unlock handler is a VIP-based
 * object when VIP_ENABLED is set, and RewardVideoUnlock otherwise. In the VIP object, the remote
 * vip_guide_mode setting chooses between opening the VIP screen, playing a reward video or
 * unlocking at once.
 */
@file:JvmName("InitCalendarKt")

package analytics

import android.content.Context
import androidx.fragment.app.FragmentActivity
import calendar.CalendarDelegate
import com.galneto.cleaner.business.m.RewardVideoLauncher
import com.galneto.qnqlw.R
import com.dalberex.calendar.dream.DreamDetailActivity
import com.dalberex.calendar.huangli.select.YijiSelectResultActivity
import com.talrobex.ad.cache.AdBridgeLoader
import app.common.CoroutineUtils
import app.ads.GlobalConfig
import feed.FeedAdParams
import launch.LauncherRegistry
import solar.SolarCalendar
import unlock.RewardVideoUnlock
import vip.VipEnvironment

/**
 * 初始化日历类库中的相关服务。
 */
fun initCalendar() {
    // AD bridge for the calendar module
    val adListener = object : CalendarDelegate.CalendarAdListener {
        override fun canShow(): Boolean {
            return true
        }

        override fun onShow() {

        }

        override fun onHide() {

        }

        override fun onClose() {
        }


        override suspend fun watchRewardVideo(context: Context, unlockEventId: String): Boolean {
            // Only a Success launch result counts as watched; any other result returns false.
            return RewardVideoLauncher.launch(context, unlockEventId) is RewardVideoLauncher.LaunchResult.Success
        }

        override fun onReset() {

        }

        override fun onDateSelected(context: Context, solarDate: SolarCalendar.SolarDate) {
        }

        override fun loadFeedAd(feedParams: FeedAdParams) {
            val builder = AdBridgeLoader.Builder()
            builder.adPos = feedParams.adPos
            builder.context = feedParams.activity
            builder.activity = feedParams.activity
            builder.adContainer = feedParams.container
            // Auto-loading is off, so the loader is either handed to the activity lifecycle or
            // told to load right away below.
            builder.autoLoadEnabled = false
            builder.autoRefresh = feedParams.autoRefresh
            builder.normalStatKey = feedParams.statKey
            val loader = builder.build()
            // The callback needs the built loader, so it is set after build rather than on the
            // builder.
            loader.loadCallback = AdLoadListener(feedParams, loader)
            if (feedParams.autoRefresh) {
                // With auto-refresh, the loader observes the activity lifecycle itself, and no
                // loadAd call is made here.
                feedParams.activity.lifecycle.addObserver(loader)
            } else {
                // These lifecycle actions are only created, not registered or run
                val destroyAction = { loader.onDestroy() }
                val resumeAction = { loader.onResume() }
                loader.loadAd()
            }
        }
    }
    // The VIP unlock flow is used only when VIP is enabled; otherwise RewardVideoUnlock supplies
    // the unlock way.
    val unlockWay = if (VipEnvironment.VIP_ENABLED) {
        object : CalendarDelegate.CalendarUnlockWay {
            override fun isLocked(calendarId: Int): Boolean {
                // Every calendar is locked for non-VIP users, regardless of calendarId.
                return !VipEnvironment.isVipUser()
            }

            override fun getUnlockText(): String {
                return CoroutineUtils.appContext.getString(R.string.check_all)
            }

            override fun getIconRes(): Int {
                return R.drawable.icon_calendar_unlock
            }

            override fun onUnlockDone() {

            }

            override suspend fun tryUnlock(activity: FragmentActivity, calendarId: Int): Boolean {
                var unlockText = ""
                var vipFromWhere = ""
                // Other activity types keep an empty unlockText and vipFromWhere, and these are
                // passed on as they are.
                when (activity) {
                    is YijiSelectResultActivity -> {
                        unlockText = activity.getString(R.string.dont_exit_jirichaxun)
                        vipFromWhere = "luckyday"
                    }
                    is DreamDetailActivity -> {
                        unlockText = activity.getString(R.string.dont_exit_zhougongjiemeng)
                        vipFromWhere = "dream"
                    }
                }
                // A missing config or key falls back to mode 2, which reaches the else branch and
                // unlocks at once.
                val vipGuideMode = GlobalConfig.instance.config?.optInt("vip_guide_mode", 2) ?: 2
                when (vipGuideMode) {
                    3 -> {
                        return if (VipEnvironment.VIP_ENABLED && !VipEnvironment.isVipUser()) {
                            // The elvis starts the activity directly whenever the launcher call
                            // evaluates to null, as when no launcher is registered. The result is
                            // false either way, because the user has only been sent to the VIP
                            // screen.
                            LauncherRegistry.launcher?.launch(VipEnvironment.createVipIntent(activity).putExtra("extra_open_vip_from", vipFromWhere))
                                ?: activity.startActivity(VipEnvironment.createVipIntent(activity).putExtra("extra_open_vip_from", vipFromWhere))
                            false
                        } else {
                            true
                        }
                    }
                    1 -> {
                        return if (VipEnvironment.VIP_ENABLED && !VipEnvironment.isVipUser()) {
                            // Here the unlock succeeds only if the reward video reports Success.
                            RewardVideoLauncher.launch(activity, "reward_unlock_vip", unlockText) is RewardVideoLauncher.LaunchResult.Success
                        } else {
                            true
                        }
                    }
                    else -> return true
                }
            }
        }
    } else {
        RewardVideoUnlock()
    }
    CalendarDelegate.adListener = adListener
    CalendarDelegate.unlockWay = unlockWay
}
