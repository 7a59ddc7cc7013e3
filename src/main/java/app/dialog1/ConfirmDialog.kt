package app.dialog1

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.adware.ActionClickListener
import base.BaseDialog
import com.galneto.qnqlw.R

/**
 * A message with one confirm button; confirming runs [action] and closes the dialog.
 */
class ConfirmDialog(context: Context, message: CharSequence, @JvmField val action: Action) : BaseDialog(context) {

    interface Action {
        fun onConfirm()
    }

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(0xFFFFFFFF.toInt())
        root.setPadding(48, 48, 48, 48)
        root.addView(TextView(context).apply { text = message })
        root.addView(Button(context).apply {
            setText(R.string.vip_confirm)
            setOnClickListener(ActionClickListener(this@ConfirmDialog, 1))
        })
        setContentView(root)
    }
}
