package alipay

import com.galneto.cleaner.data.user.UserSession
import task.EventBus

/**
 * Looks whether the user holds an Alipay auto-renew agreement (the server's subscribe flag on the
 * user, refreshed first) and tells [callback] on the main thread when one exists.
 */
class AlipayInfoLoader(private val callback: Callback) {

    interface Callback {
        fun success()
    }

    /** Runs off the main thread (it asks the server). */
    fun assertThirdAliPayAd() {
        UserSession.refreshBlocking()
        if (UserSession.Holder.instance.user.subscribe == true) {
            EventBus.runOnMain { callback.success() }
        }
    }
}
