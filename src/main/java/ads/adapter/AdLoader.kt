package ads.adapter

import app.ad.callback.AdListener

/**
 * 广告加载器接口
 */
interface AdLoader {
    /**
     * 加载不支持的广告类型
     *
     * @param param 加载参数
     * @param listener 广告监听器
     */
    fun loadUnsupported(param: AdLoadParam, listener: AdListener)

    /**
     * 加载开屏广告
     *
     * @param param 加载参数
     * @param listener 广告监听器
     */
    fun loadSplash(param: AdLoadParam, listener: AdListener)

    /**
     * 加载插屏广告
     *
     * @param param 加载参数
     * @param listener 广告监听器
     */
    fun loadInterstitial(param: AdLoadParam, listener: AdListener)

    /**
     * 加载原生feed
     *
     * @param param 加载参数
     * @param listener 广告监听器
     */
    fun loadNativeExpress(param: AdLoadParam, listener: AdListener)

    /**
     * 加载激励视频
     *
     * @param param 加载参数
     * @param listener 广告监听器
     */
    fun loadRewardVideo(param: AdLoadParam, listener: AdListener)

    /**
     * 加载全屏视频
     *
     * @param param 加载参数
     * @param listener 广告监听器
     */
    fun loadFullScreenVideo(param: AdLoadParam, listener: AdListener)
}
