package ad.listener

import admodel.AdData

/**
 * Ad status callbacks. All methods have no-op defaults so callers can override only what
 * they care about.
 */
open class AdListener {
    open fun onAdLoaded(adData: AdData) = Unit
    open fun onAdFailed(adData: AdData, errorCode: Int, errorMsg: String) = Unit
    open fun onAdStarted(adData: AdData) = Unit
    open fun onAdCompleted(adData: AdData) = Unit
    open fun onAdRewarded(adData: AdData) = Unit
    open fun onAdClicked(adData: AdData) = Unit
    open fun onAdClosed(adData: AdData) = Unit
    open fun onAdExpired(adData: AdData) = Unit

    open fun onAdImpression(adData: AdData) = Unit
    open fun onAdShown(adData: AdData) = Unit

    /**
     * Shared listener that ignores every callback. Pass it where a listener is required but the
     * caller has nothing to handle.
     */
    companion object {
        @JvmField
        val NONE: AdListener = object : AdListener() {}
    }
}
