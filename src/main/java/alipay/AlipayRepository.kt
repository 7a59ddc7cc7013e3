package alipay

import alipayconfig.AlipayConfig
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.galneto.cleaner.data.user.UserSession

/**
 * Follows the signed-in user: the Alipay auto-renew row is offered while the user holds a
 * subscription.
 */
class AlipayRepository private constructor() {

    object Holder {
        @JvmField
        val instance = AlipayRepository()
    }

    /** Emits on a change only: its reader refreshes the user, which re-posts the same user. */
    val config: LiveData<AlipayConfig> = UserSession.Holder.instance.userLiveData.map {
        AlipayConfig(it.subscribe == true, AGREEMENT_NAME)
    }.distinctUntilChanged()

    companion object {
        const val AGREEMENT_NAME = "支付宝"
    }
}
