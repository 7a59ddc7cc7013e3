/*
 * Settings screen that sends taps on its entries to other setting screens or to an unsign dialog.
 * Which entries appear depends on AdLimitUtil and on the cancel_subscribe flag in GlobalConfig.
 * onClick drops rapid repeat taps through ClickGuard. It logs each navigation under the "mine"
 * event group before starting the target screen.
 */
package com.galneto.cleaner.business.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialog2.AlipayUnSignDialog
import com.galneto.cleaner.business.clean.cooling.CoolingSettingActivity
import com.galneto.cleaner.business.clean.trash.HardwareClearSettingAct
import com.galneto.cleaner.business.settings.activity.ResidentNotificationSettingActivity
import com.galneto.cleaner.databinding.ActivitySettingBinding
import com.galneto.qnqlw.R
import app.ads.GlobalConfig
import views.gone
import views.visible
import adlimit.AdLimitUtil
import stats.Analytics
import click.ClickGuard

class SettingActivity : FragmentActivity(), View.OnClickListener {
    val viewBinding by lazy { ActivitySettingBinding.inflate(layoutInflater) }
    /**
     * Lazy, so a single dialog is built on the first tap and reused for later taps.
     */
    private val dialog by lazy { AlipayUnSignDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // When limited, the cooling entry is hidden and never gets a listener, so no taps reach
        // the cooling_setting branch in onClick.
        if (AdLimitUtil.isLimited()) {
            findViewById<View>(R.id.cooling_setting).visibility = View.GONE
        } else {
            findViewById<View>(R.id.cooling_setting).setOnClickListener(this)
        }
        findViewById<View>(R.id.trash_clean_setting).setOnClickListener(this)
        findViewById<View>(R.id.push_setting).setOnClickListener(this)
        findViewById<View>(R.id.tv_alipay_jiebang).setOnClickListener(this)

        // A missing config or an absent flag counts as false, so the unsign entry and its divider
        // stay visible; only an explicit true hides them.
        if (GlobalConfig.instance.config?.optBoolean("cancel_subscribe", false) == true) {
            viewBinding.tvAlipayJiebang.gone()
            viewBinding.vAlipayJiebang.gone()
        } else {
            viewBinding.tvAlipayJiebang.visible()
            viewBinding.vAlipayJiebang.visible()
        }


    }

    override fun onStart() {
        super.onStart()
    }

    override fun onClick(v: View) {
        if (ClickGuard.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.cooling_setting -> {
                Analytics.getInstance().onEvent("mine", "cooling")
                startActivity(CoolingSettingActivity.newIntent())
            }

            R.id.trash_clean_setting -> {
                Analytics.getInstance().onEvent("mine", "clean")
                startActivity(Intent(this, HardwareClearSettingAct::class.java))
            }

            R.id.push_setting -> {
                Analytics.getInstance().onEvent("mine", "push")
                startActivity(Intent(this, ResidentNotificationSettingActivity::class.java))
            }

            R.id.tv_alipay_jiebang -> {
                // The callback is reset to a no-op before each show, so anything the dialog
                // invokes through it does nothing on this screen.
                dialog.callback = {}
                dialog.show()
            }
        }
    }
}
