/*
 * Once Alipay info has loaded, shows the settings screen's Alipay entry or hides it, based on the
 * config and the user's VIP state, then logs the config flag.
 */
package com.galneto.cleaner.home.fragment

import alipay.AlipayInfoLoader
import alipayconfig.AlipayConfig
import logging.Logger
import views.hide
import views.show

import vip.VipEnvironment

class AlipayStatusCallback(
    val config: AlipayConfig,
    val settingsFragment: SettingsFragment
) :
    AlipayInfoLoader.Callback {
    override fun success() {
        // The double negation works out to config.isShow && VipEnvironment.isVipUser(), so the
        // entry shows only when both hold.
        val ishow = !(!config.isShow || !VipEnvironment.isVipUser())
        if (ishow) {
            settingsFragment.binding.tvAlipay.show()
        } else {
            settingsFragment.binding.tvAlipay.hide()
        }
        Logger.log("alipay", "ishow==" + config.isShow)
    }
}
