package observer

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks.MultiActionClickListener
import base.BaseDialog
import com.galneto.qnqlw.R

/** Storage is nearly full; closing (MultiActionClickListener 5) runs [onClose] if set. */
class NoSpaceDialog(context: Context) : BaseDialog(context) {

    @JvmField
    var onClose: (() -> Unit)? = null

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(0xFFFFFFFF.toInt())
        root.setPadding(48, 48, 48, 48)
        root.addView(TextView(context).apply { setText(R.string.no_space_notice) })
        root.addView(Button(context).apply {
            setText(R.string.vip_confirm)
            setOnClickListener(MultiActionClickListener(this@NoSpaceDialog, 5))
        })
        setContentView(root)
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
