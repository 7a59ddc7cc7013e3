package com.galneto.cleaner

import api.BaseConfigLoader
import core.Global
import task.EventBus
import logging.Logger
import org.json.JSONObject

class SplashLoader(@JvmField val callback: SplashCallback) {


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
        // The visitor-info request runs on a worker; its result reaches the callback on the main
        // thread.
        EventBus.postWorker {
            if (VisitorInfoTask().load()) EventBus.postMain { callback.success() } else EventBus.postMain { callback.fail() }
        }
    }

    /** Loads again, e.g. from the load error dialog's retry. */
    fun start() = loadEssentialData()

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
