package ads.adapter

import app.ad.callback.AdListener

/**
 * Loader for SDK type 5 (Torch): the SDK is only initialised, so every style fails at once.
 */
class ExtraAdLoader : AdLoader {
    override fun loadUnsupported(param: AdLoadParam, listener: AdListener) {
        listener.onEventError(-12345, "暂不支持: ${param.adType}")
    }

    override fun loadSplash(param: AdLoadParam, listener: AdListener) = loadUnsupported(param, listener)

    override fun loadInterstitial(param: AdLoadParam, listener: AdListener) = loadUnsupported(param, listener)

    override fun loadNativeExpress(param: AdLoadParam, listener: AdListener) = loadUnsupported(param, listener)

    override fun loadRewardVideo(param: AdLoadParam, listener: AdListener) = loadUnsupported(param, listener)

    override fun loadFullScreenVideo(param: AdLoadParam, listener: AdListener) = loadUnsupported(param, listener)
}
