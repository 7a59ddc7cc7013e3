/*
 * Runs a WeChat payment as one suspend call: check that WeChat is installed, create the order on
 * the IO dispatcher, fill a PayReq from the returned pay_need_params, then suspend until WeChat
 * reports back. The continuation is passed on through the shared WeChatRegistrar.resultCallback
 * slot, which is set before sendReq. If WeChat is missing or the order fails, pay returns
 * PayResult.Error with a localized string. WeChat's own outcomes come back as Success, Cancelled
 * or Failure.
 */
package pay.alipay

import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.ComponentActivity
import app.common.CoroutineUtils
import app.wechat.ResultCallback
import app.wechat.WeChatRegistrar
import com.galneto.cleaner.business.vip.lib.pay.weixin.PayPrepare
import com.galneto.cleaner.util.ktx.postJsonRequest
import com.galneto.qnqlw.R
import com.tencent.mm.opensdk.modelpay.PayReq
import json.JsonParser
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import org.json.JSONObject

class WeXinPayImpl : PayService {
    override suspend fun pay(
        activity: ComponentActivity,
        userId: String,
        token: String,
        goodsId: Int,
        device: JSONObject,
    ): PayResult {
        //判断是否安装了微信
        var hasInstall = false
        // getPackageInfo throws NameNotFoundException when the package is absent; only that
        // exception is caught, and anything else propagates out of pay.
        try {
            activity.packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES)
            hasInstall = true
        } catch (e: PackageManager.NameNotFoundException) {
            hasInstall = false
        }
        if (!hasInstall) {
            return PayResult.Error(
                CoroutineUtils.appInstance.getString(
                    R.string.vip_wx_not_installed
                )
            )
        }

        //创建订单
        val payNeedParams = try {
            val result = withContext(Dispatchers.IO) {
                postJsonRequest(
                    "createPayOrder", arrayOf(
                        "user_id" to userId,
                        "token" to token,
                        "goodsid" to goodsId,
                        "device" to device,
                        "pay_method" to "weixin"
                    )
                )
            }
            // Any exception from the request, the JSON parse or the mapping becomes null here and
            // is reported below as a network error.
            JsonParser.fromJson(
                JSONObject(result).optString("pay_need_params"),
                PayPrepare::class.java
            ).apply { Log.d("createPayOrder", "服务端返回数据成功 $this") }
        } catch (e: Exception) {
            null
        }
        if (payNeedParams == null) {
            return PayResult.Error(
                CoroutineUtils.appInstance.getString(
                    R.string.net_error,
                )
            ).also { Log.d("createPayOrder", "服务端返回数据错误") }
        }
        // If neither WxPayCallback nor the failed-send branch resumes this continuation, pay never
        // returns.
        return suspendCoroutine {
            val req = PayReq()
            //调起微信支付
            req.appId = payNeedParams.appid
            req.partnerId = payNeedParams.partnerid
            req.prepayId = payNeedParams.prepayid
            req.packageValue = payNeedParams.packageName
            req.nonceStr = payNeedParams.noncestr
            req.timeStamp = payNeedParams.timestamp
            req.sign = payNeedParams.sign

            // There is only one callback slot, so a newer pay call replaces this one.
            WeChatRegistrar.resultCallback = WxPayCallback(it)
            // When the send fails, the slot is cleared before resuming, so a late result cannot
            // reach this finished continuation.
            if (!WeChatRegistrar.api.sendReq(req)) {
                try {
                    WeChatRegistrar.resultCallback = null
                    it.resume(PayResult.Failure("-1"))
                } catch (e: Exception) {
                    Unit
                }
            }
        }
    }

    class WxPayCallback(private val continuation: Continuation<PayResult>) : ResultCallback {
        override fun onResult(errCode: Int, errMsg: String) {
            Logger.log("PayPay", "微信：" + errCode + "," + errMsg)
            // For example, errCode 0 gives Success, -2 gives Cancelled, and -1 gives
            // Failure("-1").
            val c = when (errCode) {
                0 -> {
                    PayResult.Success
                }
                -2 -> {
                    PayResult.Cancelled
                }
                else -> {
                    PayResult.Failure(errCode.toString())
                }
            }
            // Resuming an already resumed continuation throws IllegalStateException; it is
            // swallowed, so a repeated result does nothing.
            try {
                continuation.resume(c)
            } catch (e: Exception) {
                Unit
            }
        }
    }

}
