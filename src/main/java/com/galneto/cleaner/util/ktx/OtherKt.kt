/*
 * Small shared helpers. One converts dp to px through ScreenUtils with the app instance, and one
 * formats a byte count as KB, MB or GB. The third builds a JSON body from key/value pairs and
 * posts it through RequestClient. It then reads the result stored under the path key and either
 * returns the extracted payload or throws NetworkException.
 */
package com.galneto.cleaner.util.ktx

import android.util.Log
import com.galneto.qnqlw.R
import app.common.CoroutineUtils
import config.ServerConfig
import org.json.JSONObject
import pay.JsonRequestBody
import app.pay.NetworkException
import app.pay.PayDataExtractor
import request.RequestClient
import screen.ScreenUtils

//把 dp 转为 px
fun Int.dp2px(): Int {
    return ScreenUtils.dpToPx(CoroutineUtils.appInstance, this)
}


// 格式化数据展示
fun Long.formatSize(): String {
    // Each unit step divides by 1024: 512 gives "0.50 KB", 1536 gives "1.50 KB", and 5242880 is
    // 5120 KB, so it prints "5.00 MB"; values of 1024 GB and above stay in GB.
    val kb: Double = this.toDouble() / 1024.toDouble()
    return if (kb < 1024) {
        String.format("%.2f KB", kb)
    } else {
        val mb = kb / 1024.toDouble()
        if (mb < 1024) {
            String.format("%.2f MB", mb)
        } else {
            val gb = mb / 1024.toDouble()
            String.format("%.2f GB", gb)
        }
    }
}

/**
 * 发送json请求
 */
@Throws(NetworkException::class)
fun postJsonRequest(
    path: String,
    postData: Array<Pair<String, Any>> = arrayOf(),
    logTag: String = "TalkWithServer"
): String {

    // If any put throws, the partly filled record is dropped and an empty JSON object is sent.
    var reqListJson = JSONObject()
    try {
        val record = JSONObject()
        for (kv in postData) {
            record.put(kv.first, kv.second)
        }
        reqListJson = record
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val response = RequestClient.post(
        path,
        ServerConfig.DEFAULT,
        JsonRequestBody(path, reqListJson)
    )
    if (response != null) {
        // The server result sits under a key equal to the request path.
        val r = response.optJSONObject(path)
        if (r != null) {
            Log.d(logTag, "$path: $r")
            // errno 0 means success, and a missing errno counts as -1; a null from the extractor
            // also ends in NetworkException, and a failure message comes from "msg" or falls back
            // to the net_error string.
            return if (r.optInt("errno", -1) == 0) {
                val payDataExtractor = PayDataExtractor
                payDataExtractor(r) ?: throw NetworkException()
            } else {
                throw NetworkException(
                    r.optString(
                        "msg",
                        CoroutineUtils.appInstance
                            .getString(R.string.net_error)
                    )
                )
            }
        }
    }

    // Reached when there is no response or no object under the path key.
    Log.d(logTag, "$path: Error")
    throw NetworkException()
}
