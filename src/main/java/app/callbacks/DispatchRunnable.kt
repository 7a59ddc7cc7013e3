/*
 * Runs one of several unrelated deferred actions, chosen by node, on target. Each branch casts
 * target to the type it needs, so a mismatched pair throws ClassCastException. The branches finish
 * a splash load, show a second ad, scan registered packages, replace the session user, clear an ad
 * container, rotate an ad with a timeout, or update a config.
 */
package app.callbacks

import app.ads2.AdLoaderController
import app.safe.BaseWifiAdListener
import com.galneto.cleaner.SplashLoader
import com.galneto.cleaner.data.user.UserBean
import com.galneto.cleaner.data.user.UserSession
import com.talrobex.ad.cache.AdBridgeLoader
import com.talrobex.ad.gromore.adapter.ks.KsCustomerConfig
import collection.CollectionUtils
import app.registry.AppInfoRegistry
import scan.AppScanTask
import task.EventBus
import xb.Downloads

class DispatchRunnable(@JvmField val target: Any, @JvmField val node: Int) : Runnable {
    override fun run() {
        when (node) {
            0 -> (target as SplashLoader).callback.success()
            1 -> {
                val activity = (target as BaseWifiAdListener).activity
                activity.remainingAdCount++
                activity.adLoader.showAd(activity.secondAd)
            }
            2 -> {
                val task = target as AppScanTask
                // The loop works on a copy of the registry's items, so it sees only the entries
                // present at this moment.
                val items = ArrayList(AppInfoRegistry.Holder.INSTANCE.items)
                if (!CollectionUtils.isEmpty(items)) {
                    for (item in items) {
                        val packageName = item.packageName
                        if (!Downloads.isValid(packageName)) {
                            continue
                        }
                        task.scanPackage(packageName)
                    }
                }
                // The user-info preload is posted only after every valid package has been scanned.
                EventBus.post(Runnable { task.preLoadUserInfo() })
            }

            3 -> {
                val bean = target as UserBean
                // The session receives a copy of the bean with type 2 and code "666", and the bean
                // passed in keeps its own values.
                UserSession.Holder.instance.setUser(bean.copy(type = 2, code = "666"))
            }

            5 -> (target as AdBridgeLoader).adContainer.removeAllViews()
            4 -> {
                (target as AdLoaderController.AdRotationTimerTask).let { task ->
                    val controller = task.outer
                    controller.pendingCount += 1
                    controller.secondAd.bindPage(controller.pageType, controller.showMode)
                    controller.adLoader.showAd(controller.secondAd)
                    // timeoutTask is scheduled to run one second after the ad is shown. secondAd
                    // is then set to null on the controller.
                    controller.handler.postDelayed(controller.timeoutTask, 1000L)
                    task.outer.secondAd = null
                }
            }

            else -> KsCustomerConfig.update(target as KsCustomerConfig)
        }
    }
}
