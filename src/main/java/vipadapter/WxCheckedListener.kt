package vipadapter

import android.widget.CompoundButton
import com.galneto.cleaner.business.vip.ui.activity.adapter.VipIntroMenu1Adapter

/** WeChat box of the pay-way row: ticking it makes WeChat the pay channel. */
class WxCheckedListener(private val adapter: VipIntroMenu1Adapter) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            adapter.checkedCallback?.invoke(false)
        }
    }
}
