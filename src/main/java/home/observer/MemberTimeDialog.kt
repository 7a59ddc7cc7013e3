package home.observer

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.adware.ClickDispatcher
import app.adware.ClickHandler
import base.BaseDialog
import com.galneto.qnqlw.R
import stats.Analytics

/**
 * The member-time offer: "open VIP" goes to the VIP page (ClickDispatcher 9), close dismisses
 * (ClickHandler 5). Any other way out is reported while [reportDismiss] is on.
 */
class MemberTimeDialog(context: Context) : BaseDialog(context) {

    @JvmField
    var reportDismiss = true

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(0xFFFFFFFF.toInt())
        root.setPadding(48, 48, 48, 48)
        root.addView(TextView(context).apply { setText(R.string.vip_rights_title) })
        root.addView(Button(context).apply {
            setText(R.string.vip_pay_join)
            setOnClickListener(ClickDispatcher(this@MemberTimeDialog, 9))
        })
        root.addView(Button(context).apply {
            setText(R.string.vip_cancel)
            setOnClickListener(ClickHandler(this@MemberTimeDialog, 5))
        })
        setContentView(root)
        setOnDismissListener {
            if (reportDismiss) Analytics.getInstance().onEvent("huiyuan_time_window", "huiyuan_time_dismiss")
        }
    }
}
