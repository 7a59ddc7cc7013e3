package app.dialog2

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.adware.ClickDispatcher
import app.adware.ClickHandler
import base.BaseDialog
import com.galneto.qnqlw.R

/**
 * Invites a user without VIP to the VIP page: "open VIP" (ClickDispatcher 11) or close
 * (ClickHandler 10).
 */
class VipMixGuideDialog(context: Context) : BaseDialog(context) {
    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(0xFFFFFFFF.toInt())
        root.setPadding(48, 48, 48, 48)
        root.addView(TextView(context).apply { setText(R.string.vip_title) })
        root.addView(Button(context).apply {
            setText(R.string.vip_pay_join)
            setOnClickListener(ClickDispatcher(this@VipMixGuideDialog, 11))
        })
        root.addView(Button(context).apply {
            setText(R.string.vip_cancel)
            setOnClickListener(ClickHandler(this@VipMixGuideDialog, 10))
        })
        setContentView(root)
    }
}
