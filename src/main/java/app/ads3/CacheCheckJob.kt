/*
 * Refills ad caches on a schedule. schedule starts a new Timer whose task runs first after one
 * interval and then once per interval. On each run, while the manager's feature flag is on, it
 * asks the preloader to load each listed type. Calling schedule more than once starts more than
 * one timer thread.
 */
package app.ads3

import app.ads2.AdManager
import app.ad.preload.AdPreloader
import logging.Logger
import java.util.Timer
import java.util.TimerTask

/**
 * 定时任务：检查缓存
 */
class CacheCheckJob(private val intervalMillis: Long) {
    fun schedule() {
        val timer = Timer()
        timer.schedule(CacheCheckTask(), intervalMillis, intervalMillis)
    }

    class CacheCheckTask() : TimerTask() {
        override fun run() {
            // The flag is read on every run, so turning it off pauses preloading without
            // cancelling the timer.
            if (AdManager.ManagerInstanceHolder.INSTANCE.isFeatureEnabled) {
                Logger.debug("ad_log", "定时任务检查缓存")
                val types = arrayOf(
                    "feed",
                    "small_feed",
                    "splash",
                    "interstitial",
                    "full_screen_interstitial",
                    "full_screen_video_ad",
                    "reward_video",
                )
                // Each request is tagged "timer_task_" plus its type; "stream" is not in the list.
                types.forEach { adTypeName ->
                    AdPreloader.preload(adTypeName, "timer_task_$adTypeName")
                }
            }
        }
    }
}
