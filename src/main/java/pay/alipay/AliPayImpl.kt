/*
 * Runs an Alipay payment in three stages: it asks the server's createPayOrder endpoint for an
 * order string, hands that string to the Alipay SDK's PayTask on a background thread, and maps the
 * SDK's result status onto PayResult. If the request or parsing fails, or pay_need_params is
 * empty, it stops early with PayResult.Error carrying the localized net_error text. Status "9000"
 * yields Success. Any other status yields Failure with that status and is reported to analytics.
 * Statuses listed in PENDING_CODES also send a Base64-encoded error detail to the payErr endpoint,
 * in a coroutine tied to the activity's lifecycle that does not delay the returned result.
 */
package pay.alipay

import stats.Analytics
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.common.CoroutineUtils
import app.pay.PayFailEvent
import codec.toBase64
import com.alipay.sdk.app.PayTask
import com.galneto.cleaner.util.ktx.postJsonRequest
import com.galneto.qnqlw.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import payment.AliPayResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AliPayImpl : PayService {
    override suspend fun pay(
        activity: ComponentActivity,
        userId: String,
        token: String,
        goodsId: Int,
        device: JSONObject
    ): PayResult {
        // 向服务器请求创建支付订单，并获取支付信息
        val orderInfo = try {
            // optString gives an empty string when pay_need_params is absent, which the check
            // below treats as failure.
            JSONObject(
                (withContext(Dispatchers.IO) {
                    postJsonRequest(
                        "createPayOrder", arrayOf(
                            Pair("user_id", userId),
                            Pair("token", token),
                            Pair("goodsid", goodsId),
                            Pair("device", device),
                            Pair("pay_method", "alipay")
                        )
                    ) as String
                })).optString("pay_need_params")
        } catch (e: Exception) {
            // A failed request, a non-String response or a non-JSON body all collapse to null.
            null
        }
        if (orderInfo.isNullOrEmpty()) {
            // 如果获取支付信息失败，返回错误结果
            return PayResult.Error(CoroutineUtils.appInstance.getString(R.string.net_error))
        }
        // payV2 blocks, so it runs on a new thread, and suspendCoroutine resumes the caller with
        // the parsed result when it returns.
        val payResult = suspendCoroutine<AliPayResult> { continuation ->
            Thread {
                val alipay = PayTask(activity)
                val result = alipay.payV2(orderInfo, true)
                Logger.log("PayPay", "支付宝：$result")
                AliPayResult(result).apply {
                    // 支付结果返回，继续协程
                    continuation.resume(this)
                }
            }.apply { start() }
        }
        // 支付结果判断
        return when {
            // TextUtils.equals tolerates null, so a null status takes the failure branch.
            TextUtils.equals(payResult.resultStatus, "9000") -> {
                // 支付成功
                PayResult.Success
            }

            else -> {
                // 支付失败
                if (PENDING_CODES.any { it == payResult.resultStatus }) {
                    // 需要上报错误详情的状态码
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        // 发送支付失败详情
                        val params = JSONObject().apply {
                            try {
                                put("resultStatus", payResult.resultStatus ?: "")
                                put("memo", payResult.memo ?: "")
                                // A result that parses as JSON is nested as an object; otherwise
                                // the raw string is stored.
                                put("result", try {
                                    JSONObject(payResult.result)
                                } catch (e: JSONException) {
                                    null
                                } ?: payResult.result)
                            } catch (e: Exception) {
                            }
                        }.toString()
                        // Splits the order string on '&', and substring(7) strips the 'app_id='
                        // prefix, e.g. 'app_id=123&method=x' gives '123'; a missing key gives ''.
                        val appId = orderInfo.split("&").firstOrNull {
                            it.startsWith("app_id=")
                        }?.substring(7) ?: ""
                        // Errors while reporting are swallowed, and this coroutine does not hold
                        // back the returned result.
                        try {
                            postJsonRequest(
                                "payErr", arrayOf(
                                    Pair("app_id", appId),
                                    Pair(
                                        "err",
                                        params.toByteArray(Charsets.UTF_8).toBase64()
                                    )
                                )
                            )
                        } catch (e: Exception) {
                        }
                    }
                }
                // Empty strings stand in for code, msg, sub_code and sub_msg when the result JSON
                // is absent.
                val m = mapOf(
                    Pair("resultStatus", payResult.resultStatus), Pair("memo", payResult.memo),
                    Pair("code", payResult.resultJson?.optString("code", "") ?: ""),
                    Pair("msg", payResult.resultJson?.optString("msg", "") ?: ""),
                    Pair("sub_code", payResult.resultJson?.optString("sub_code", "") ?: ""),
                    Pair("sub_msg", payResult.resultJson?.optString("sub_msg", "") ?: "")
                )
                if (m.isEmpty()) {
                    Analytics.instance().trackEvent("pay_fail", "alipay") // 发送不带报错信息的失败打点数据
                } else {
                    Analytics.instance().report(PayFailEvent(m)) // 发送带报错信息的失败打点数据
                }
                PayResult.Failure(payResult.resultStatus) // 返回一个失败的支付结果，包含状态码
            }
        }
    }

    companion object {
        // 需要上报支付错误详情的状态码列表
        val PENDING_CODES = listOf("4000")
    }
}
