/*
 * Supplies a fixed type string and JSON payload to BaseConfigLoader through getType and getData.
 */
package app.pay

import org.json.JSONObject
import app.base.BaseConfigLoader

class PayOrderInfo(private val type: String, private val data: JSONObject) : BaseConfigLoader() {
    override fun getType(): String = type

    override fun getData(): JSONObject = data
}
