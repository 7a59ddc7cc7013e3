/*
 * Shows a modal load-error dialog whose only button closes it and then calls retryAction. Cancel,
 * outside touches and back presses cannot close it. onCreate checks that the button and message
 * views exist and throws, naming the first one that is missing.
 */
package app.callbacks

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.galneto.qnqlw.R
import base.BaseDialog

class LoadErrorDialog(context: Context, @JvmField val retryAction: () -> Unit) :
    BaseDialog(context, R.style.common_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val rootView = layoutInflater.inflate(R.layout.dialog_load_err, null, false)
        // Every view of the layout is required; the first missing one is reported
        var missingId = R.id.err_dialog_btn
        val retryBtn = ViewBindings.findChildViewById<Button>(rootView, R.id.err_dialog_btn)
        if (retryBtn != null) {
            missingId = R.id.err_dialog_msg
            if (ViewBindings.findChildViewById<TextView>(rootView, R.id.err_dialog_msg) != null) {
                setContentView(rootView as LinearLayout)
                retryBtn.setOnClickListener {
                    // cancel() runs before retryAction, so the dialog is already closed when the
                    // retry starts.
                    cancel()
                    retryAction()
                }
                return
            }
        }
        // Reached only when a lookup failed, and missingId still holds the ID that was being
        // checked.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // Back presses are ignored while the error is shown
    override fun onBackPressed() {

    }
}
