package app.observer

import android.app.Activity
import android.view.Gravity
import android.widget.TextView
import base.BaseDialog
import com.galneto.qnqlw.R

/**
 * "Payment in progress" notice over the main screen, kept by VipPayReceiver between the two pay
 * broadcasts.
 */
class PayDialog(activity: Activity) : BaseDialog(activity) {
    init {
        setCancelable(true)
        setContentView(TextView(activity).apply {
            setText(R.string.vip_pay_processing)
            gravity = Gravity.CENTER
            setBackgroundColor(0xFFFFFFFF.toInt())
            setPadding(48, 48, 48, 48)
        })
    }
}
