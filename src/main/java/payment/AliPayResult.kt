package payment

import org.json.JSONException
import org.json.JSONObject

/**
 * The map Alipay's PayTask.payV2 answers: resultStatus ("9000" paid), memo and result (JSON text
 * whose alipay_trade_app_pay_response holds code, msg, sub_code, sub_msg).
 */
class AliPayResult(raw: Map<String, String>?) {
    val resultStatus: String = raw?.get("resultStatus") ?: ""
    val memo: String = raw?.get("memo") ?: ""
    val result: String = raw?.get("result") ?: ""

    val resultJson: JSONObject?
        get() {
            if (result.isEmpty()) return null
            return try {
                val json = JSONObject(result)
                json.optJSONObject("alipay_trade_app_pay_response") ?: json
            } catch (e: JSONException) {
                null
            }
        }

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
