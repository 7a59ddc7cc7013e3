package api

import config.ServerConfig
import logging.Logger
import org.json.JSONObject
import pay.JsonRequestBody
import request.RequestClient

/**
 * One method call to the app server ([methodName] with [getParams]). [load] blocks, so run it off
 * the main thread.
 */
abstract class BaseConfigLoader {

    abstract val methodName: String

    open fun getParams(): JSONObject = JSONObject()

    /** The "data" part of the last successful answer. */
    @JvmField
    var data: JSONObject? = null

    /** True when the server answered the call with errno 0; the answer's data is then in [data]. */
    open fun load(): Boolean {
        val response = RequestClient.post(methodName, ServerConfig.DEFAULT, JsonRequestBody(methodName, getParams()))
        val result = response?.optJSONObject(methodName)
        if (result == null || result.optInt("errno", -1) != 0) {
            Logger.warn("TalkWithServer", "$methodName failed: ${result?.optString("msg")}")
            return false
        }
        data = result.optJSONObject("data") ?: JSONObject()
        return true
    }
}
