/*
 * Shows a dialog built from dialog_close_result that can be closed only through its close or
 * from_vip button, and both buttons simply dismiss it. onCreate looks up the layout's views one at
 * a time in a fixed order. If any view is missing, it throws instead of showing a partial dialog.
 */
package app.callbacks

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.galneto.qnqlw.R

class CloseResultDialog(@JvmField val context: Context) : Dialog(context, R.style.common_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With outside touches and back presses both disabled, the two click listeners set below
        // are the only way to close the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val rootView = layoutInflater.inflate(R.layout.dialog_close_result, null, false)
        // Every view of the layout is required; the first missing one is reported
        var missingId = R.id.bg
        // missingId is moved forward before each lookup, so after a failed check it names the view
        // that was absent. For example, a missing content view leaves it at R.id.content.
        if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.bg) != null) {
            missingId = R.id.close
            val close = ViewBindings.findChildViewById<ImageButton>(rootView, R.id.close)
            if (close != null) {
                missingId = R.id.content
                if (ViewBindings.findChildViewById<TextView>(rootView, R.id.content) != null) {
                    missingId = R.id.from_vip
                    val fromVip = ViewBindings.findChildViewById<Button>(rootView, R.id.from_vip)
                    if (fromVip != null) {
                        missingId = R.id.linear
                        if (ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.linear) != null) {
                            missingId = R.id.title
                            if (ViewBindings.findChildViewById<TextView>(rootView, R.id.title) != null) {
                                // The cast requires the layout's root to be a ConstraintLayout,
                                // and the return skips the exception at the end.
                                setContentView(rootView as ConstraintLayout)
                                close.setOnClickListener {
                                    dismiss()
                                }
                                fromVip.setOnClickListener {
                                    dismiss()
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
