package home.observer

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import base.BaseDialog
import com.galneto.cleaner.databinding.DialogVipCouponBinding
import vip.VipEnvironment

/**
 * The VIP coupon offer on the main screen: the monthly subscription's first price and a button to
 * the VIP page. It goes away with [owner].
 */
class CouponDialog(
    context: Context,
    owner: LifecycleOwner,
    price: String,
    desc: String
) : BaseDialog(context), Callback {

    private val binding = DialogVipCouponBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.tvCouponPrice.text = "¥$price"
        binding.tvCouponDesc.text = desc
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnCouponUse.setOnClickListener {
            VipEnvironment.openVipPage(context, "coupon")
            dismiss()
        }
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dismiss()
            }
        })
    }
}
