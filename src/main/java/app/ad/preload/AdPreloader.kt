package app.ad.preload

import adcore.AdConfigCenter
import ads2.AdPosConfig
import app.ads3.AdCache
import app.ads3.AdEventReporter
import app.common.CoroutineUtils
import com.talrobex.ad.cache.AdCacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * New load system: loads one ad of a style in the background into AdCache.
 */
object AdPreloader {
    @JvmStatic
    fun preload(adTypeName: String, source: String) {
        if (!AdConfigCenter.Holder.INSTANCE.isNewSystemEnabled) {
            return
        }
        AdEventReporter.scope.launch(Dispatchers.IO) {
            val ad = AdCacheManager.Holder.INSTANCE.loadAdByConfig(source, null, AdPosConfig(adTypeName),
                CoroutineUtils.appInstance, false, null, "")
            if (ad != null) {
                AdCache.cacheAd(ad, source, source)
            }
        }
    }
}
