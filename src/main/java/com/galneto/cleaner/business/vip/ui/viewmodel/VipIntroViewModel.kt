/*
 * Holds the VIP intro page's menu rows, the chosen price plan, the subscription flag and the
 * payment channel, and starts the repository's first load on creation. initItems builds the banner
 * row and the action row. updatePriceList then inserts one row per plan between them and marks the
 * first plan as chosen. Several aliases expose the same state under the names the pages use.
 */
package com.galneto.cleaner.business.vip.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.cleaner.business.vip.Countdown
import com.galneto.cleaner.business.vip.data.entity.VipPriceInfo
import com.galneto.qnqlw.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import repository.VipRepository
import app.vip3.VipIntroMenuData

class VipIntroViewModel(private val repository: VipRepository) : ViewModel() {
    val items = arrayListOf<VipIntroMenuData>()
    var paymentType: Int = R.id.ctl_zfb
    var countdown = Countdown.defaultCountdown()
    
    var selectedPrice: VipPriceInfo? = null // 用户选择的维保时间
    var subscribed = false // 是否订阅

    // Names the pages use for the members above.
    val menuItems get() = items
    /**
     * Delegates to the paymentType property reference, so reading or writing payChannelId reads or
     * writes paymentType.
     */
    var payChannelId by ::paymentType
    val zfbOnly get() = subscribed
    val priceInfo get() = selectedPrice
    fun reset() = initItems()
    fun resetSelection() = initItems()
    fun applyPriceList(list: List<VipPriceInfo>) = updatePriceList(list)
    fun updateVipPrices(list: List<VipPriceInfo>) = updatePriceList(list)

    init {
        // 加载数据
        viewModelScope.launch(Dispatchers.IO) {
            repository.initialLoad()
        }
    }

    suspend fun refresh() {
        repository.refresh()
    }

    fun formatPrice(info: VipPriceInfo): String {
        Logger.debug("Better", "display VipPriceInfo day: ${info.day}")
        // The day count picks the unit. For example, 365 gives originalPrice followed by /年, and
        // any day count not listed falls back to the monthly suffix.
        return when (info.day) {
            30 -> "${info.originalPrice}/月"
            365 -> "${info.originalPrice}/年"
            90 -> "${info.originalPrice}/3月"
            36500 -> "${info.originalPrice}/终身"
            else -> "${info.originalPrice}/月"
        }
    }

    /**
     * 执行每个item的布局顺序
     * */
    fun initItems() {
        items.clear()
        items.addAll(
            mutableListOf(
                VipIntroMenuData(0), // Banner
                VipIntroMenuData(2) // 操作
            )
        )
    }

    /**
     * 设置价格
     * */
    fun updatePriceList(list: List<VipPriceInfo>) {
        try {
            val itemPriceList = list.map { priceInfo ->
                VipIntroMenuData(1, priceInfo).apply {
                    vipPriceInfo?.isSelected = false
                }
            }

            // 设置选中
            val firstPrice = itemPriceList.first().vipPriceInfo?.apply {
                isSelected = true
                selectedPrice = this
                subscribed = subscribe
            }

            // 将套餐添加到全部menu
            items.addAll(1, itemPriceList)

            // 将选中的套餐设置到最后一个
            firstPrice?.let {
                // After initItems the last row is the action row, which receives the chosen plan.
                items.last().selectedPriceInfo = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
