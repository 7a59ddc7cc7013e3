/*
 * Shows a VIP introduction screen as a grid of menu items, logs analytics events when it is shown,
 * closed or the purchase button is clicked, and refreshes the list as prices arrive. setupViews
 * builds a three-column grid and the adapter, and wires the adapter's callbacks to payment, back
 * navigation and price tracking. onViewReady then passes the view model's countdown to the adapter
 * and collects VipPriceManager.vipPrice. Each emitted price list resets the view model's
 * selection, stores the prices and redraws the adapter on the main thread.
 */
package com.galneto.cleaner.business.vip.ui.activity

import stats.Analytics
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.galneto.cleaner.business.vip.ui.activity.adapter.VipIntroMenu4Adapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.StatusBarUtils
import app.vip.VipPriceInfoList
import app.vip.price.VipPriceManager

class VipIntroduction4Activity : VipIntroductionBaseActivity() {

    /**
     * Stays null until setupViews runs, so the safe calls below skip the adapter before then.
     */
    private var menuAdapter: VipIntroMenu4Adapter? = null

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        StatusBarUtils.setStatusBarMode(this, 0)
        binding.recyclerView.setBackgroundColor(Color.parseColor("#F7F8FA"))
        Analytics.getInstance().track("VIP_mix", "VIP_mix_show")
    }

    override fun onBackPressed() {
        Analytics.getInstance().track("VIP_mix", "VIP_mix_close")
        super.onBackPressed()
    }

    override fun setupViews() {
        super.setupViews()
        val gridLayoutManager = GridLayoutManager(this, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Items with showType 1 take one of the three columns, so three fit side by
                    // side; any other showType spans the whole row.
                    return when (viewModel.menuItems[position].showType) {
                        1 -> 1
                        else -> 3
                    }
                }
            }
        }
        VipIntroMenu4Adapter(this, viewModel.menuItems, this).also {
            it.onPrimaryAction = {
                Analytics.getInstance().track("VIP_mix", "VIP_mix_click")
                startPayment()
            }
            it.onSecondaryAction = {
                onBackPressed()
            }
            it.onPriceClickListener = { info, index ->
                trackPriceSelection(info, index)
            }
            menuAdapter = it
        }
        binding.recyclerView.apply {
            layoutManager = gridLayoutManager
            adapter = menuAdapter
            itemAnimator?.apply {
                // A zero change duration redraws changed items at once, without the change
                // animation.
                changeDuration = 0
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewReady() {
        lifecycleScope.launch {
            // The block runs while the activity is at least CREATED and is cancelled when it drops
            // below that state; collect keeps it suspended for as long as the flow emits.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                menuAdapter?.countdown = viewModel.countdown
                menuAdapter?.notifyDataSetChanged()
                VipPriceManager.vipPrice.collect(PriceFlowCollector(this@VipIntroduction4Activity))
            }
        }
    }

    private class PriceFlowCollector(
        private val activity: VipIntroduction4Activity
    ) : FlowCollector<VipPriceInfoList> {
        /**
         * The selection is reset and the new prices stored on the main thread, whether or not the
         * list is empty.
         */
        override suspend fun emit(value: VipPriceInfoList) {
            val priceInfoList = value.vipPriceInfoList
            if (priceInfoList.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    activity.viewModel.resetSelection()
                    activity.viewModel.updateVipPrices(priceInfoList)
                }
            } else {
                withContext(Dispatchers.Main) {
                    activity.viewModel.resetSelection()
                    activity.viewModel.updateVipPrices(priceInfoList)
                }
            }
            // The adapter is notified on the main thread, after the update finishes.
            withContext(Dispatchers.Main) {
                activity.menuAdapter?.notifyDataSetChanged()
            }
        }
    }

}
