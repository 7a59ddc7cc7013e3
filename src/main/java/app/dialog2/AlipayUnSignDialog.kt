/*
 * Runs an unsign flow as a dialog that shows one of four step views at a time: showStep hides all
 * of them and reveals the one it is given, and every transition in this file goes through it.
 * UnSignCallback receives pay events and picks the step for each one, while initView wires the
 * dialog buttons to click handlers from other classes. The window is set up so the user can leave
 * only through those buttons or the callback.
 */
package app.dialog2

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks.ClickListener
import app.callbacks.MultiActionClickListener
import app.dialog3.MultiClickListener
import app.pay.AuthResult
import app.pay.PayCallback
import bindingbase.BaseBindingDialog
import com.galneto.cleaner.databinding.DialogAlipayUnSignBinding
import toast.ToastUtil
import views.hide
import views.show

class AlipayUnSignDialog(val activity: Activity) : BaseBindingDialog<DialogAlipayUnSignBinding>(activity){

    /**
     * Each event needs both the dialog, to call showStep or dismiss, and the binding, to pick the
     * target view; onError writes the message into the error text before showing that step, and
     * onSuccess shows the message as a toast and then closes the dialog.
     */
    class UnSignCallback(val dialog: AlipayUnSignDialog, val binding:DialogAlipayUnSignBinding) : PayCallback {

        override fun onError(msg: String?) {
            Log.d("AlipayUnSignDialog", "onUnSignFail: ")
            binding.tvContent3Error.text = msg
            dialog.showStep(binding.step3LlContentError)
        }

        override fun onStart() {
            Log.d("AlipayUnSignDialog", "onUnSignSuccess: ")
            dialog.showStep(binding.step3LlContent)
        }

        override fun onVerified(result: AuthResult) {
            Log.d("AlipayUnSignDialog", "onAuthSuccess: authCode is ${result.authCode}, userId is ${result.userId}")
            dialog.showStep(binding.step2IvContent)
        }

        override fun onSuccess(msg: String?, result: AuthResult?) {
            result?.let { Log.d("AlipayUnSignDialog", "onAuthFail: $it") }
            ToastUtil.show(msg)
            dialog.dismiss()
        }
    }

    override  fun initData() {

    }
    @JvmField
    var callback: (() -> Unit)? = null
    override fun initView() {
        mBinding.btnAgree.setOnClickListener(MultiClickListener(this, mBinding, 2))

        mBinding.btnCancel.setOnClickListener(ClickListener(this, 10))
        mBinding.btnAgree3.setOnClickListener(MultiActionClickListener(this, 7))

        // Type 0 switches back to step 1 before dismissing, so if this instance is shown again it
        // opens on the first step instead of the error step.
        mBinding.btnAgree3Error.setOnClickListener(DialogClickListener(this, mBinding, 0))
    }



    // Hides every step and shows only the given one
    fun showStep(view: View){
        mBinding.step1LlContent.hide()
        mBinding.step2IvContent.hide()
        mBinding.step3LlContent.hide()
        mBinding.step3LlContentError.hide()
        view.show()
    }

    override fun createBinding(): DialogAlipayUnSignBinding {
        return DialogAlipayUnSignBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Back press and outside taps are both disabled; with no window attached the size setup is
     * skipped.
     */
    override fun initWindow() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val window = window ?: return
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_TYPE = 0
    }
}
