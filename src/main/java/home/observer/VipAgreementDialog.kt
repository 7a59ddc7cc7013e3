package home.observer

import android.view.LayoutInflater
import base.BaseDialog
import com.galneto.cleaner.business.vip.ui.activity.VipIntroduction1Activity
import com.galneto.cleaner.databinding.DialogVipAgreementConfirmBinding

/**
 * Asks to accept the VIP agreement before paying; confirming ticks the page's agreement box.
 */
class VipAgreementDialog(private val activity: VipIntroduction1Activity) : BaseDialog(activity) {

    init {
        val binding = DialogVipAgreementConfirmBinding.inflate(LayoutInflater.from(activity))
        setContentView(binding.root)
        binding.confirmButton.setOnClickListener {
            activity.binding.checkBox.isChecked = true
            dismiss()
        }
    }
}
