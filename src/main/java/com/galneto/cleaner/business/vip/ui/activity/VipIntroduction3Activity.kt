/*
 * A VIP introduction screen that lays its menu items out in a three-column grid, logs show, click
 * and close events under "VIP_mix", and rebuilds its item list each time the shared VIP price flow
 * emits. setupViews builds the grid and adapter over viewModel.items, and observeVipPriceInfo
 * later refills that list and refreshes the adapter.
 */
package com.galneto.cleaner.business.vip.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.galneto.cleaner.business.ui.FeedBackActivity
import com.galneto.cleaner.business.vip.ui.activity.adapter.VipIntroMenu3Adapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stats.Analytics
import ui.StatusBarUtils as StatusBarUtil
import app.vip3.VipIntroMenuData
import app.vip.price.VipPriceManager

class VipIntroduction3Activity : VipIntroductionBaseActivity() {

    /**
     * Stays null until setupViews runs; the safe calls in observeVipPriceInfo skip the refresh
     * while it is unset.
     */
    var adapter: VipIntroMenu3Adapter? = null

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        super.onCreateActivity(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, 0)
        binding.recyclerView.setBackgroundColor(Color.parseColor("#131312"))
        Analytics.getInstance().onEvent("VIP_mix", "VIP_mix_show")

    }

    override fun onBackPressed() {
        Analytics.getInstance().onEvent("VIP_mix", "VIP_mix_close")
        super.onBackPressed()
    }

    override fun setupViews() {
        super.setupViews()
        val gridLayoutManager =
            GridLayoutManager(this@VipIntroduction3Activity, 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // With three spans, items of showType 1 take one column each, so three of them
                    // share a row; every other type fills the whole row.
                    override fun getSpanSize(position: Int): Int = when (viewModel.items[position].showType) {
                        1 -> 1
                        else -> 3  // 其他所有类型占满3列
                    }
                }
            }
        adapter = VipIntroMenu3Adapter(
            this@VipIntroduction3Activity,
            viewModel.items,
            this@VipIntroduction3Activity
        ).apply {
            onPurchaseClick = {
                Analytics.getInstance().onEvent("VIP_mix", "VIP_mix_click")

                startPayment()
            }
            // Closing goes through onBackPressed so the close event is logged the same way as the
            // system back action.
            onCloseClick = { onBackPressed() }
            onPriceSelected = { priceInfo, position ->
                trackPriceSelection(priceInfo, position)
            }
            onFeedbackClick = {
                startActivity(FeedBackActivity.createIntent(""))
            }
        }
        binding.recyclerView.apply {
            layoutManager = gridLayoutManager
            adapter = this@VipIntroduction3Activity.adapter
            // A zero change duration lets the full refreshes below redraw rows without a change
            // animation.
            itemAnimator?.changeDuration = 0
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeVipPriceInfo() {
        lifecycleScope.launch {
            // The block restarts whenever the lifecycle comes back to CREATED, so the countdown is
            // handed to the adapter again before collecting resumes.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                adapter?.countdown = viewModel.countdown
                adapter?.notifyDataSetChanged()
                VipPriceManager.vipPrice.collect { vipPrice ->

                    if (vipPrice.vipPriceInfoList.isEmpty()) {
                        withContext(Dispatchers.Main) {
                            viewModel.initItems()
                            viewModel.updatePriceList(vipPrice.vipPriceInfoList)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            viewModel.items.clear()
                            viewModel.items.addAll(mutableListOf<VipIntroMenuData>().apply {
                                add(VipIntroMenuData(0))
                                add(VipIntroMenuData(3))
                            })
                            viewModel.updatePriceList(vipPrice.vipPriceInfoList)
                        }
                    }

                    // Runs after either branch, so every emission ends with a full adapter
                    // refresh.
                    withContext(Dispatchers.Main) {
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }

    }


}
