/*
 * Builds a scrolling membership introduction screen from a list of VipIntroMenuData rows, each
 * row's showType picking one of four row layouts. getItemViewType passes showType straight
 * through, onCreateViewHolder turns it into a holder, and onBindViewHolder fills the row through
 * the holder's bind and then attaches the screen's callbacks. Price rows report taps through
 * onPriceClickListener, the pay-way button calls onPrimaryAction, and the intro nav bar's back
 * button calls onSecondaryAction. All callbacks and countdown are public fields that the owner
 * assigns.
 */
package com.galneto.cleaner.business.vip.ui.activity.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import com.galneto.cleaner.business.vip.Countdown
import com.galneto.cleaner.business.vip.data.entity.VipPriceInfo
import com.galneto.cleaner.databinding.LayoutVipItemIntroductionVip4Binding
import com.galneto.cleaner.databinding.LayoutVipItemPayWayVip4Binding
import com.galneto.cleaner.databinding.LayoutVipItemPriceBinding
import com.galneto.cleaner.databinding.LayoutVipItemVipComparisonBinding
import com.galneto.cleaner.util.ktx.dpToPx
import com.galneto.qnqlw.R
import app.vip3.VipIntroMenuData

class VipIntroMenu4Adapter(@JvmField val context: Context, @JvmField val vipIntroMenuList: List<VipIntroMenuData>, @JvmField val owner: LifecycleOwner) :
    RecyclerView.Adapter<VipIntroMenu4Adapter.VH>() {
    @JvmField
    var onPriceClickListener: ((VipPriceInfo, Int) -> Unit)? = null
    @JvmField
    var onPrimaryAction: (() -> Unit)? = null
    @JvmField
    var onSecondaryAction: (() -> Unit)? = null
    /**
     * Passed into each PayWayVH when the holder is created, so a new value assigned later does not
     * reach holders already created.
     */
    @JvmField
    var countdown: Countdown = Countdown.defaultCountdown()
    @JvmField
    var onItemClick: (() -> Unit)? = null

    /**
     * The value returned here is the viewType that onCreateViewHolder receives, so showType must
     * use the same numbering as that when block.
     */
    override fun getItemViewType(position: Int): Int {
        return vipIntroMenuList[position].showType
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val data: VipIntroMenuData = vipIntroMenuList[position]
        holder.bind(data)
        if (holder is VipPriceVH) {
            // The price info is looked up again when the tap happens, and the listener runs only
            // if both it and the info are non-null; position is the value captured at bind time.
            holder.itemView.setOnClickListener { v: View? ->
                val info = vipIntroMenuList[position].vipPriceInfo
                if (onPriceClickListener != null && info != null) {
                    onPriceClickListener!!.invoke(info, position)
                }
            }
            // Spacing treats a price card as 300dp wide. With integer division, a 360dp screen
            // gives diffDp = (360-300)/3 = 20, and a 393dp screen gives 31.
            val itemWidth = 300 //dp
            val screenWidthDp = AppUtils.getScreenWidthDp(context)
            val diffDp = (screenWidthDp - itemWidth) / 3
            // Padding depends on the absolute adapter position, not the index among price rows. On
            // a 393dp screen, positions with remainder 0, 1 and 2 get 11dp, 20dp and 15dp of left
            // padding.
            when (position % 3) {
                0 -> {
                    holder.itemView.setPadding(dpToPx(diffDp - 20), 0, 0, 0)
                }
                1 -> {
                    holder.itemView.setPadding(dpToPx(20), 0, 0, 0)
                }
                2 -> {
                    holder.itemView.setPadding(dpToPx(diffDp / 2), 0, 0, 0)
                }
            }
        } else if (holder is PayWayVH) {
            // The button listener is set again on every bind, and it reads onPrimaryAction at
            // click time, not at bind time.
            holder.viewBinding.btnJoinMembership.setOnClickListener { onPrimaryAction!!.invoke()}
        } else if (holder is IntroductionVH) {
            // The back callback reads onSecondaryAction when the back button is pressed.
            holder.viewBinding.vipIntroNavBar.onBackClickListener = { onSecondaryAction!!.invoke() }
        }
    }

    /**
     * Type 0 is the introduction header, 2 is the pay way, 3 is the comparison table, and every
     * other value, including 1, becomes a price row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return when (viewType) {
            0 -> {
                val binding = LayoutVipItemIntroductionVip4Binding.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_vip_item_introduction_vip4,
                        parent,
                        false
                    )
                )
                IntroductionVH(binding)
            }
            2 -> {
                val binding = LayoutVipItemPayWayVip4Binding.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_vip_item_pay_way_vip4,
                        parent,
                        false
                    )
                )
                PayWayVH(binding, countdown)
            }
            3 -> {
                val binding = LayoutVipItemVipComparisonBinding.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_vip_item_vip_comparison,
                        parent,
                        false
                    )
                )
                VipComparisonVH(binding)
            }
            else -> {
                val binding = LayoutVipItemPriceBinding.inflate(LayoutInflater.from(context), parent, false)
                VipPriceVH(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return vipIntroMenuList.size
    }

    class VipPriceVH(@JvmField val viewBinding: LayoutVipItemPriceBinding) : VH(viewBinding.root) {
        override fun bind(data: VipIntroMenuData) {
            // A row without price info returns here before touching any view, so a recycled holder
            // keeps whatever it showed before.
            val price = data.vipPriceInfo ?: return
            viewBinding.tvPriceActivationTime.setText(price.activationTime)
            viewBinding.tvPriceActivationPrice.setText(price.activationPrice)
            viewBinding.tvPriceOrigin.setText(price.originalPrice)
            // The strike-through flag is OR-ed into the existing flags, so it stays set through
            // repeated binds.
            viewBinding.tvPriceOrigin.setPaintFlags(viewBinding.tvPriceOrigin.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            // Only the label's background and visibility are set from the data; its text is always
            // cleared.
            viewBinding.tvFreshmanLabel.setText(null)
            viewBinding.tvFreshmanLabel.setBackgroundResource(R.drawable.vip_style_4_freshman_label_bg)
            var dailyPrice = price.dailyPrice
            // When limitTime is set, the daily price gets a fixed prefix and is written to its
            // view after the colour block.
            if (price.limitTime) {
                dailyPrice = "限时 $dailyPrice"
            }
            if (price.isFreshman) {
                viewBinding.tvFreshmanLabel.setVisibility(View.VISIBLE)
            } else {
                viewBinding.tvFreshmanLabel.setVisibility(View.GONE)
            }
            // The selected and unselected branches set the same views, so a recycled row never
            // keeps the other state's colours. Only the background and three text colours actually
            // differ.
            if (price.isSelected) {
                viewBinding.ctlVipPrice.setBackgroundResource(R.drawable.vip_style_4_shape_layout_vip_price_background)
                viewBinding.tvPriceActivationTime.setTextColor(Color.parseColor("#714C1B"))
                viewBinding.tvPriceActivationPrice.setTextColor(Color.parseColor("#FA7552"))
                viewBinding.tvPriceContentYuan.setTextColor(Color.parseColor("#FA7552"))
                viewBinding.tvPriceDailyPrice.setTextColor(Color.parseColor("#989898"))
                viewBinding.tvPriceOrigin.setTextColor(Color.parseColor("#C3995A"))
            } else {
                viewBinding.ctlVipPrice.setBackgroundResource(R.drawable.vip_style_4_shape_layout_vip_price_background2)
                viewBinding.tvPriceActivationTime.setTextColor(Color.parseColor("#242424"))
                viewBinding.tvPriceActivationPrice.setTextColor(Color.parseColor("#242424"))
                viewBinding.tvPriceContentYuan.setTextColor(Color.parseColor("#242424"))
                viewBinding.tvPriceDailyPrice.setTextColor(Color.parseColor("#989898"))
                viewBinding.tvPriceOrigin.setTextColor(Color.parseColor("#C3995A"))
            }
            viewBinding.tvPriceDailyPrice.setText(dailyPrice)
        }
    }

    class PayWayVH(@JvmField val viewBinding: LayoutVipItemPayWayVip4Binding, countdown: Countdown) :
        VH(viewBinding.root) {
        override fun bind(data: VipIntroMenuData) {
            // do nothing
        }
    }

    class IntroductionVH(@JvmField val viewBinding: LayoutVipItemIntroductionVip4Binding) : VH(viewBinding.root) {
        override fun bind(data: VipIntroMenuData) {
            // do nothing
        }
    }

    class VipComparisonVH(viewBinding: LayoutVipItemVipComparisonBinding) :
        VH(viewBinding.root) {
        override fun bind(data: VipIntroMenuData) {
            // do nothing
        }
    }

    /**
     * Each subclass fills its views from one VipIntroMenuData in bind. Three of them ignore the
     * data, and their views are wired only by onBindViewHolder.
     */
    abstract class VH(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(data: VipIntroMenuData)
    }
}
