/*
 * Payment-failure stat event named "pay_fail" for "alipay". It copies each extra into the outgoing
 * map under a wrapped key, so "code" becomes "ex_ary[code]".
 */
package app.pay

import report.PayEventBase
import java.util.HashMap

class PayFailEvent(private val extras: Map<String, String>) : PayEventBase("pay_fail", "alipay") {
    override fun fillExtras(newExtras: Map<String, String>) {
        super.fillExtras(newExtras)
        // The cast needs the passed map to really be a HashMap; any other type throws
        // ClassCastException.
        for ((k, v) in extras.entries) {
            (newExtras as HashMap<String, String>)["ex_ary[$k]"] = v
        }
    }
}
