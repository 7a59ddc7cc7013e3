package vipadapter

import android.widget.CompoundButton
import com.galneto.cleaner.business.vip.ui.activity.adapter.VipIntroMenu1Adapter

/** Alipay box of the pay-way row: ticking it makes Alipay the pay channel. */
class ZfbCheckedListener(private val adapter: VipIntroMenu1Adapter) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            adapter.checkedCallback?.invoke(true)
        }
    }
}
