/*
 * Shows a VIP purchase screen made of a three-column grid of menu and price items, an embedded web
 * page and a pay button. setupViews builds the grid and adapter and wires its callbacks. A price
 * tap refreshes the privacy texts and pay-button style, and sets `viewModel.payChannelId`.
 * onViewReady collects `VipPriceManager.vipPrice` and rebuilds `viewModel.menuItems` on the main
 * thread for each emission before telling the adapter to redraw. onResume copies `zfbOnly` from
 * the view model into the adapter once per activity instance.
 */
package com.galneto.cleaner.business.vip.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.dialog3.MultiClickListener
import app.vip.price.VipPriceManager
import app.vip3.VipIntroClickListener
import com.galneto.cleaner.business.vip.data.entity.VipPriceInfo
import com.galneto.cleaner.business.vip.ui.activity.adapter.VipIntroMenu1Adapter
import com.galneto.cleaner.databinding.ActivityVipIntroductionBinding
import com.galneto.qnqlw.R
import kotlinx.coroutines.Dispatchers
import views.gone
import views.show
import stats.Analytics
import ui.StatusBarUtils as WindowUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.config.ServerUrls

class VipIntroduction1Activity : VipIntroductionBaseActivity() {
    companion object {
        private const val TAG = "Vip1Activity"
    }

    /**
     * Created in setupViews; the other methods call it null-safely, so calls made before that do
     * nothing.
     */
    private var adapter: VipIntroMenu1Adapter? = null
    /**
     * Starts false and is set after the first sync, so only the first onResume pushes `zfbOnly`
     * and forces a full redraw.
     */
    private var syncedOnResume = false

    override fun setupViews() {
        super.setupViews()
        viewBinding.ctlJoinMemberVip1.show()
        viewBinding.ctlJoinMemberVip1.setOnClickListener(VipIntroClickListener.INSTANCE)
        // Items with showType 1 take one of three spans, so three of them share a row; any other
        // item fills a whole row.
        val layoutManager = GridLayoutManager(this, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With no items yet, the lookup reports a full-width span.
                    if (viewModel.menuItems.isEmpty()) {
                        return 3
                    }
                    // If position is not a valid index into menuItems, the exception is caught and
                    // the item gets one span.
                    return try {
                        if (viewModel.menuItems[position].showType == 1) 1 else 3
                    } catch (_: Exception) {
                        1
                    }
                }
            }
        }
        adapter = VipIntroMenu1Adapter(this, viewModel.menuItems, this).apply {
            this.actionCallback = {
                onBackPressed()
            }
            // A subscription price sets `zfbOnly` to true and selects `R.id.ctl_zfb`. A one-time
            // price selects `R.id.ctl_wx`.
            this.priceClickListener = { price, startCoin ->
                trackPriceSelection(price, startCoin)
                viewBinding.updatePrice(price)
                adapter?.zfbOnly = price.subscribe
                viewModel.payChannelId = if (price.subscribe) {
                    R.id.ctl_zfb
                } else {
                    R.id.ctl_wx
                }
            }
            // Applies the same subscribe-to-channel mapping as a price tap, without touching the
            // texts.
            this.checkedCallback = { subscribe ->
                viewModel.payChannelId = if (subscribe) {
                    R.id.ctl_zfb
                } else {
                    R.id.ctl_wx
                }
            }
        }
        viewBinding.recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = this@VipIntroduction1Activity.adapter
            // A zero change duration lets `notifyDataSetChanged` rebind items with no change
            // animation.
            this.itemAnimator?.changeDuration = 0L
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        WindowUtil.init(this, 0)
        viewBinding.webView.loadUrl(ServerUrls.local("http://api.example/cms/clear/qnqlw/page/hyxy.html"))
        Analytics.getInstance().onEvent("new_event", "new_event_dingyue_show")
        Analytics.getInstance().onEvent("VIP_mix", "VIP_mix_show")
    }

    /**
     * Acts only when both codes are 2001. It passes 2001 back to its own caller, then leaves
     * through onBackPressed if opened from the splash screen, or through finish otherwise.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 2001 && requestCode == 2001) {
            setResult(2001)
            if (fromSplash) {
                onBackPressed()
            } else {
                finish()
            }
        }
    }

    /**
     * Logs the close event on every back, including calls from the adapter's actionCallback and
     * from onActivityResult.
     */
    override fun onBackPressed() {
        Analytics.getInstance().onEvent("VIP_mix", "VIP_mix_close")
        super.onBackPressed()
    }

    /**
     * Two independent switches. A subscription with a non-empty originalPrice shows tvPrivacy1 and
     * tvPrivacy and hides tvPrivacy2; any other price does the reverse. A subscription with day ==
     * 30 hides ctlLimitPay1, shows the countdown and uses the `_2` button background. For example,
     * a 90-day subscription keeps ctlLimitPay1 and the plain background.
     */
    private fun ActivityVipIntroductionBinding.updatePrice(price: VipPriceInfo) {
        this.tvPrivacy1.text =
            getString(R.string.vip_style_1_privacy_top, viewModel.formatPrice(price))
        if (price.subscribe && price.originalPrice.isNotEmpty()) {
            this.tvPrivacy1.show()
            this.tvPrivacy.show()
            this.tvPrivacy2.gone()
        } else {
            this.tvPrivacy1.gone()
            this.tvPrivacy.gone()
            this.tvPrivacy2.show()
        }
        if (price.subscribe && price.day == 30) {
            this.ctlLimitPay1.gone()
            this.tvCountdownContent.show()
            this.btnPay.setBackgroundResource(R.drawable.vip_style_1_btn_bg_new_529_2)
        } else {
            this.ctlLimitPay1.show()
            this.tvCountdownContent.gone()
            this.btnPay.setBackgroundResource(R.drawable.vip_style_1_btn_bg_new_529)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ${viewModel.zfbOnly}, $syncedOnResume")
        if (!syncedOnResume) {
            adapter?.zfbOnly = viewModel.zfbOnly
            // The whole list is redrawn because `zfbOnly` can change how every item binds.
            adapter?.notifyDataSetChanged()
            syncedOnResume = true
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewReady() {
        // Built once for this call and shared by every pay-button listener that the collector
        // below installs.
        val vipAddServiceActivityIntent =
            Intent(baseContext, VipAddServiceActivity::class.java)
        this.lifecycleScope.launch {
            // Collection continues for as long as the activity is at least CREATED and is
            // cancelled when it drops below that.
            this@VipIntroduction1Activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                VipPriceManager.vipPrice.collect { info ->
                    if (info.vipPriceInfoList.isEmpty()) {
                        withContext(Dispatchers.Main) {
                            viewModel.reset()
                            viewModel.applyPriceList(info.vipPriceInfoList)
                        }
                        withContext(Dispatchers.Main) {
                            adapter?.notifyDataSetChanged()
                        }
                        return@collect
                    }
                    // Set before the rebuild so that the notify below binds the items with the
                    // current value.
                    adapter?.zfbOnly = viewModel.zfbOnly
                    // The list is rebuilt on the main thread because the adapter and span lookup
                    // read viewModel.menuItems there; notify after it is rebuilt.
                    withContext(Dispatchers.Main) {
                        viewModel.reset()
                        viewModel.applyPriceList(info.vipPriceInfoList)
                    }
                    withContext(Dispatchers.Main) {
                        // When no price is selected, the price views and pay listener are left
                        // unchanged, but the adapter is still notified.
                        val p = viewModel.selectedPrice
                        if (p != null) {
                            viewBinding.tvPrivacy1.text =
                                getString(R.string.vip_style_1_privacy_top, viewModel.formatPrice(p))
                            if (p.subscribe && p.originalPrice.isNotEmpty()) {
                                viewBinding.tvPrivacy1.show()
                                viewBinding.tvPrivacy.show()
                                viewBinding.tvPrivacy2.gone()
                            } else {
                                viewBinding.tvPrivacy1.gone()
                                viewBinding.tvPrivacy.gone()
                                viewBinding.tvPrivacy2.show()
                            }
                            if (p.subscribe && p.day == 30) {
                                viewBinding.ctlLimitPay1.gone()
                                viewBinding.tvCountdownContent.show()
                                viewBinding.btnPay.setBackgroundResource(R.drawable.vip_style_1_btn_bg_new_529_2)
                            } else {
                                viewBinding.ctlLimitPay1.show()
                                viewBinding.tvCountdownContent.gone()
                                viewBinding.btnPay.setBackgroundResource(R.drawable.vip_style_1_btn_bg_new_529)
                            }
                            // Each non-empty emission with a selected price installs a new
                            // MultiClickListener for the same intent, replacing the previous one.
                            viewBinding.btnPay.setOnClickListener(
                                MultiClickListener(
                                    this@VipIntroduction1Activity,
                                    vipAddServiceActivityIntent,
                                    1
                                )
                            )
                        }
                        // Must run after `applyPriceList`, since the adapter and span lookup read
                        // the rebuilt menuItems.
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
