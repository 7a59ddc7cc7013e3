package vipdialog

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.adware.ClickHandler
import base.BaseDialog
import com.galneto.qnqlw.R

/**
 * Offers the VIP page over [activity]; taking it opens the page and closes the activity
 * (ClickHandler 6).
 */
class VipGuideDialog(@JvmField val activity: Activity) : BaseDialog(activity) {
    init {
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(0xFFFFFFFF.toInt())
        root.setPadding(48, 48, 48, 48)
        root.addView(TextView(activity).apply { setText(R.string.vip_title) })
        root.addView(Button(activity).apply {
            setText(R.string.vip_pay_join)
            setOnClickListener(ClickHandler(this@VipGuideDialog, 6))
        })
        setContentView(root)
    }
}
