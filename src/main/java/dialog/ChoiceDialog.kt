package dialog

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks.MultiActionClickListener
import app.callbacks.RouteClickListener
import base.BaseDialog
import com.galneto.qnqlw.R

/**
 * A question with confirm (MultiActionClickListener 2) and cancel (RouteClickListener 3); each
 * tells [listener] before the dialog closes.
 */
class ChoiceDialog(context: Context, message: CharSequence, @JvmField val listener: Listener) : BaseDialog(context) {

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(0xFFFFFFFF.toInt())
        root.setPadding(48, 48, 48, 48)
        root.addView(TextView(context).apply { text = message })
        root.addView(Button(context).apply {
            setText(R.string.vip_confirm)
            setOnClickListener(MultiActionClickListener(this@ChoiceDialog, 2))
        })
        root.addView(Button(context).apply {
            setText(R.string.vip_cancel)
            setOnClickListener(RouteClickListener(this@ChoiceDialog, 3))
        })
        setContentView(root)
    }
}
