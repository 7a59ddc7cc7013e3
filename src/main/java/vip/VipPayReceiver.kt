/*
 * Broadcast receiver that shows or replaces a held PayDialog by action; it ignores broadcasts
 * until activity is set and while it is finishing.
 */
package vip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.observer.PayDialog
import com.talrobex.framework.base.BaseFrameActivity

class VipPayReceiver : BroadcastReceiver() {
    internal lateinit var activity: BaseFrameActivity
    internal var payDialog: PayDialog? = null
    override fun onReceive(context: Context, intent: Intent?) {
        if (!::activity.isInitialized || activity.isFinishing) return
        val action = intent?.action
        action?.let {
            when (action) {
                "com.galneto.cleaner.business.vip.pay0" -> payDialog?.show()
                "com.galneto.cleaner.business.vip.pay1" -> {
                    payDialog = PayDialog(activity)
                    // The second action swaps in a fresh dialog and dismisses it, so a later first
                    // action shows that new one.
                    payDialog!!.dismiss()
                }
                else -> {}
            }
        }
    }
}
