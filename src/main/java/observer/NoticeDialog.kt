package observer

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks.MultiActionClickListener
import base.BaseDialog
import com.galneto.qnqlw.R

/** A notice with one button that closes it (MultiActionClickListener 4). */
class NoticeDialog(context: Context, message: CharSequence) : BaseDialog(context) {
    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(0xFFFFFFFF.toInt())
        root.setPadding(48, 48, 48, 48)
        root.addView(TextView(context).apply { text = message })
        root.addView(Button(context).apply {
            setText(R.string.vip_confirm)
            setOnClickListener(MultiActionClickListener(this@NoticeDialog, 4))
        })
        setContentView(root)
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
