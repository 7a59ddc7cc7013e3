/*
 * When the Alipay info load reports success, writes the renew config's name into both renewal
 * labels, adding the auto-renew suffix to one of them.
 */
package com.galneto.cleaner.business.vip.ui.activity

import alipay.AlipayInfoLoader
import alipayconfig.AlipayConfig

class RenewSuccessCallback(val activity: AlipayUnbindOrBindActivity, val renewInfo: AlipayConfig) :
    AlipayInfoLoader.Callback {
    override fun success() {
        activity.binding.tvAutoRenew.text = renewInfo.name + "自动续费"
        activity.binding.tvRenewName.text = renewInfo.name
    }
}
