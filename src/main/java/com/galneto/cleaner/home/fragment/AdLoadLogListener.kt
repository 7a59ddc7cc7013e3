/*
 * Implements AdListener only to log ad load results under the "Clean" tag: failures with their
 * code and message, successes with the ad data.
 */
package com.galneto.cleaner.home.fragment

import app.ad.callback.AdListener
import admodel.AdData
import logging.Logger

/**
 * 作用是添加广告加载状态的日志输出。
 *
 */
class AdLoadLogListener : AdListener {
    override fun onEventError(errorCode: Int, errorMsg: String) {
        Logger.log("Clean", "ad loadFailed $errorCode,$errorMsg")
    }

    override fun onAdReady(data: AdData) {
        Logger.log("Clean", "ad loadSucceed $data")
    }
}
