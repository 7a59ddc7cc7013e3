package app.ad.callback

import admodel.AdData

/**
 * 广告回调
 */
interface AdListener {
    /**
     * 广告事件错误
     * @param code 错误码
     * @param msg 错误信息
     */
    fun onEventError(code: Int, msg: String)

    /**
     * 广告已准备
     * @param adData 广告类
     */
    fun onAdReady(adData: AdData)
}
