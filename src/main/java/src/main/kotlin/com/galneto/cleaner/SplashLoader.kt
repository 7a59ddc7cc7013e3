package com.galneto.cleaner

import api.BaseConfigLoader
import core.Global
import task.EventBus
import logging.Logger
import org.json.JSONObject

class SplashLoader(private val callback: SplashCallback) {


    companion object {
        @JvmField
        var loaded = false
    }

    interface SplashCallback {

        fun onStart()

        fun fail()

        fun success()
    }

    /**
     * 加载必要的数据
     */
    fun loadEssentialData() {
        Logger.log("splash_page","load loadEssentialData")
        // The visitor-info request is handed to EventBus.post instead of being loaded directly in
        // this call.
        EventBus.post { VisitorInfoTask().load() }
    }

    class VisitorInfoTask : BaseConfigLoader() {

        override val methodName: String
            get() = "getVisitorInfo"

        override fun getParams(): JSONObject {
            val obj = JSONObject()
            // If reading the mid throws, the params go out empty rather than aborting the request.
            try {
                obj.put("mid", Global.deviceInfo.getMid())
            } catch (ignored: Exception) {
            }

            return obj
        }
    }
}
