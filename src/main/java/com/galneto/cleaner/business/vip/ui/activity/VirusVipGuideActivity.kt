/*
 * Shows the virus-scan VIP guide under the status bar, logs show and close events, and sends
 * start-button taps to VipGuideClickAction through a debounced listener.
 */
package com.galneto.cleaner.business.vip.ui.activity

import android.os.Bundle
import com.galneto.cleaner.databinding.ActivityVirusVipGuideBinding
import com.talrobex.framework.base.BaseFrameActivity
import stats.Analytics
import ui.StatusBarUtils as StatusBarUtil
import viewext.setDebouncedClickListener
import app.vip3.VipGuideClickAction

class VirusVipGuideActivity : BaseFrameActivity() {

    private val bindingLazy: Lazy<ActivityVirusVipGuideBinding> = lazy {
        ActivityVirusVipGuideBinding.inflate(layoutInflater)
    }

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        super.onSafeCreate(savedInstanceState)
        setContentView(binding.root)
        Analytics.getInstance().logEvent("bingdu_page", "bingdu_page_show")
        StatusBarUtil.setStatusBar(this,0)
        // Top padding equal to the status bar height keeps the content below the bar that
        // setStatusBar styles.
        binding.root.setPadding(0,
            StatusBarUtil.getStatusBarHeight(), 0, 0)
        binding.btnStart.setDebouncedClickListener(VipGuideClickAction(this))
        val scrollView = binding.srcollView
        // Posting the scroll runs it after layout, so the page opens at the top.
        scrollView.post { scrollView.scrollTo(0, 0) }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Analytics.getInstance().logEvent("bingdu_page", "bingdu_page_close")
    }

    /**
     * The binding is inflated on first access, which here happens in onSafeCreate when
     * layoutInflater is ready.
     */
    val binding get() = bindingLazy.value

    companion object {

        const val DEFAULT_STATE = 0
    }

}
