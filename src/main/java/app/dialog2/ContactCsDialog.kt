/*
 * Shows a customer-service phone number in a dialog placed near the bottom of the screen. onCreate
 * fills the text from a string resource, lets the kf_phone entry of the global config replace it,
 * and hooks the close icon to an ActionClickListener; onStart then sizes and places the window
 * each time the dialog starts.
 */
package app.dialog2

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ads.GlobalConfig
import app.adware.ActionClickListener
import app.common.CoroutineUtils
import app.util2.AppUtils
import com.galneto.cleaner.databinding.DialogContactCsBinding
import com.galneto.qnqlw.R
import base.BaseDialog

class ContactCsDialog(context: Context) : BaseDialog(context, R.style.common_dialog) {

    private val binding: DialogContactCsBinding by lazy {
        DialogContactCsBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        var cs =
            CoroutineUtils.appInstance.getString(R.string.dialog_contact_cs_phone_number)
        // The resource text is passed as the fallback, so it stays when the config is null or has
        // no kf_phone entry.
        GlobalConfig.instance.config?.let {
            cs = it.optString("kf_phone", cs)
        }
        binding.tvContent.text = cs

        binding.closeImg.setOnClickListener(
            ActionClickListener(this, 7)
        )
    }

    override fun onStart() {
        super.onStart()
        window?.let { window ->
            val wlp = window.attributes
            wlp.width = AppUtils.getScreenWidth(context) - AppUtils.dpToPx(context, 60F)
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // With bottom gravity, y lifts the dialog 31dp above the bottom edge of the screen.
            wlp.y = AppUtils.dpToPx(context, 31F)
            window.attributes = wlp
            window.setGravity(Gravity.BOTTOM)
        }
    }
}
