/*
 * Shows a dialog that the user can leave only through its one button, which runs the optional
 * onDismiss callback and then dismisses. The content view is set in onCreate, and the window is
 * sized in onStart.
 */
package app.dialog3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.util2.AppUtils
import base.BaseDialog
import com.galneto.cleaner.databinding.DialogVirusScanCompleteBinding
import com.galneto.qnqlw.R
import viewext.setDebouncedClickListener

class VirusScanCompleteDialog(context: Context) : BaseDialog(context, R.style.dialog) {
    /**
     * The binding is inflated lazily, on first access from setContentView in onCreate.
     */
    private val binding by lazy { DialogVirusScanCompleteBinding.inflate(LayoutInflater.from(context)) }

    @JvmField
    var onDismiss: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Back presses and outside touches are disabled, so tvGotoResult is the only way to close
        // the dialog and fire onDismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.tvGotoResult.setDebouncedClickListener {
            onDismiss?.invoke()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            val params = attributes
            // Width is recomputed on every start, from the current screen width minus
            // 70 dp.
            params.width = AppUtils.getScreenWidth(context) - AppUtils.dpToPx(context, 70f)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }
    }
}
