package com.galneto.cleaner.business.vip.ui.activity

import alipay.AlipayInfoLoader
import alipay.AlipayRepository
import alipayconfig.AlipayConfig
import android.os.Bundle
import android.view.View
import app.dialog2.AlipayUnSignDialog
import com.galneto.cleaner.databinding.ActivityAlipayBindOrUnbindBinding
import com.talrobex.framework.base.BaseFrameActivity
import task.EventBus

/**
 * The Alipay auto-renew page: shows the plan that renews and lets the user cancel it (the unsign
 * dialog); without an agreement it says so.
 */
class AlipayUnbindOrBindActivity : BaseFrameActivity() {

    lateinit var binding: ActivityAlipayBindOrUnbindBinding

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        super.onSafeCreate(savedInstanceState)
        binding = ActivityAlipayBindOrUnbindBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.actionText.setOnClickListener {
            AlipayUnSignDialog(this).apply {
                callback = { finish() }
            }.show()
        }
        val config = AlipayConfig(true, AlipayRepository.AGREEMENT_NAME)
        val loader = AlipayInfoLoader(object : AlipayInfoLoader.Callback {
            override fun success() {
                RenewSuccessCallback(this@AlipayUnbindOrBindActivity, config).success()
                binding.bindStatusText.visibility = View.GONE
                binding.actionText.visibility = View.VISIBLE
            }
        })
        EventBus.runOnBackground { loader.assertThirdAliPayAd() }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
