/*
 * Turns ad lifecycle moments (load, show, click and reward) into stat events and related
 * bookkeeping. postEvent is the single gate: an event reaches the manager's setAdListener only if
 * the config enables stats for its action. reportAdShown fans out to the preloader, the hierarchy
 * user parameter, show stats, the event bus and the database. initCache gives AdDbManager the
 * application and a load counter restored from preferences.
 */
package app.ads3

import app.ad.stat.AdDataEvent
import app.ad.stat.AdStatEvent
import app.ad.stat.CsjBiddingShowEvent
import app.ad.stat.ReturnEvent
import app.ad.stat.ShowEvent
import app.common.CoroutineUtils.appInstance
import ad.db.AdDbManager
import adcore.AdConfigCenter
import admodel.AdData
import events.AdShownEvent
import app.ads2.AdManager
import app.ad.preload.AdPreloader
import adstat.AdStatManager
import task.EventBus
import prefs.PrefStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.atomic.AtomicInteger

object AdEventReporter {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others.
     */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun postEvent(event: AdStatEvent) {
        val action = event.getAction()
        if (AdConfigCenter.Holder.INSTANCE.adConfig.isStatEnabled(action)) {
            AdManager.ManagerInstanceHolder.INSTANCE.setAdListener(event)
        }
    }

    fun reportAdLoaded(adData: AdData, isSuccess: Boolean, tryUniqueId: String) {
        // The database records the load before the event is posted, whatever the value of
        // isSuccess.
        AdDbManager.adLoadSuc(adData)
        postEvent(ReturnEvent(isSuccess, adData, tryUniqueId))
    }

    fun initCache() {
        AdDbManager.application = appInstance
        // Starts at -1 when the preference has never been stored.
        AdDbManager.loadSucCounter =
            AtomicInteger(PrefStore.getInt("shared_key_ad_load_suc_cursor", -1, "ad_db_file"))
    }

    fun reportAdShown(adData: AdData) {
        // Preloads a replacement tagged with the position plus "_b", so position P becomes "P_b".
        AdPreloader.preload(adData.adType, "${adData.adPos}_b")
        val showTypeName = if (adData.direct) {
            // request 表示请求广告后直接展示的广告
            "request_show"
        } else {
            // cache 表示从缓存中展示的广告
            "cache_show"
        }
        postEvent(AdDataEvent(showTypeName, adData))
        // Yields type_platform_codeId_level_direct_show, with a level such as 2 written as "2";
        // the suffix is the same for cache shows.
        val hierarchy = String.format(
            "%s_%s_%s_%d_direct_show",
            adData.adType, adData.platformName(), adData.codeId, adData.level
        )
        AdManager.ManagerInstanceHolder.INSTANCE.setUserParam("hierarchy", hierarchy)

        AdStatManager.Holder.INSTANCE.recordShow(adData)

        val adNetwork = AdShownEvent(adData)
        EventBus.post(adNetwork)
        // Only sdkType 100 ads also post a CsjBiddingShowEvent, and they post it before the
        // general ShowEvent.
        if (adData.sdkType == 100) {
            postEvent(CsjBiddingShowEvent(adData))
        }

        postEvent(ShowEvent(adData))

        // 保存数据
        AdDbManager.onAdShow(adData)
    }

    fun reportAdClicked(adData: AdData) {
        postEvent(AdDataEvent("click", adData))
    }

    fun reportAdRewarded(adData: AdData) {
        postEvent(AdDataEvent("reward", adData))
    }
}
