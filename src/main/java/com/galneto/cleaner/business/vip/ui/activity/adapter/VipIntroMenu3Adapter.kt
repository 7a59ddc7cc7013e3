package com.galneto.cleaner.business.vip.ui.activity.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import analytics.ClickEventHolder
import app.callbacks.RouteClickListener
import app.util.TimeFormatter
import app.vip3.VipIntroMenuData
import com.galneto.cleaner.business.vip.Countdown
import com.galneto.cleaner.business.vip.data.entity.VipPriceInfo
import com.galneto.cleaner.databinding.LayoutVipItemIntroductionVip3Binding
import com.galneto.cleaner.databinding.LayoutVipItemPriceBinding
import com.galneto.cleaner.databinding.LayoutVipItemPurchaseVip3Binding
import com.galneto.qnqlw.R

/**
 * The dark (style 3) VIP list: row types 0 title (close, feedback), 1 a price card, 3 the purchase
 * button with the offer countdown. A tapped card becomes the only selected price.
 */
class VipIntroMenu3Adapter(
    @JvmField val context: Context,
    @JvmField val vipIntroMenuList: List<VipIntroMenuData>,
    @JvmField val owner: LifecycleOwner
) : RecyclerView.Adapter<VipIntroMenu3Adapter.VH>() {

    @JvmField
    var onPurchaseClick: (() -> Unit)? = null
    @JvmField
    var onCloseClick: (() -> Unit)? = null
    @JvmField
    var onPriceSelected: ((VipPriceInfo, Int) -> Unit)? = null
    @JvmField
    var onFeedbackClick: (() -> Unit)? = null
    @JvmField
    var onItemClick: (() -> Unit)? = null

    /** The offer countdown; the purchase row shows it while [Countdown.show] is set. */
    @JvmField
    var countdown: Countdown = Countdown.defaultCountdown()

    override fun getItemViewType(position: Int): Int = vipIntroMenuList[position].showType

    override fun getItemCount(): Int = vipIntroMenuList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            0 -> TitleVH(LayoutVipItemIntroductionVip3Binding.inflate(inflater, parent, false))
            3 -> PurchaseVH(LayoutVipItemPurchaseVip3Binding.inflate(inflater, parent, false))
            else -> PriceVH(LayoutVipItemPriceBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(vipIntroMenuList[position])
        holder.itemView.setOnClickListener(RouteClickListener(this, 7))
        when (holder) {
            is TitleVH -> {
                holder.binding.ivClose.setOnClickListener { onCloseClick?.invoke() }
                holder.binding.tvFeedback.setOnClickListener { onFeedbackClick?.invoke() }
            }
            is PurchaseVH -> {
                holder.binding.btnPurchase.setOnClickListener { onPurchaseClick?.invoke() }
                holder.binding.tvCountdown.visibility = if (countdown.show) View.VISIBLE else View.GONE
                ClickEventHolder.eventLiveData.observe(owner, Observer { millis ->
                    val hours = TimeFormatter.format(millis / DateUtils.HOUR_IN_MILLIS)
                    val minutes = TimeFormatter.format(millis / DateUtils.MINUTE_IN_MILLIS % 60)
                    val seconds = TimeFormatter.format(millis / DateUtils.SECOND_IN_MILLIS % 60)
                    holder.binding.tvCountdown.text =
                        context.getString(R.string.vip_activity_countdown_timer, "$hours:$minutes:$seconds")
                })
            }
            is PriceVH -> holder.itemView.setOnClickListener {
                val info = vipIntroMenuList[position].vipPriceInfo ?: return@setOnClickListener
                for (item in vipIntroMenuList) {
                    item.vipPriceInfo?.isSelected = false
                }
                info.isSelected = true
                notifyDataSetChanged()
                onPriceSelected?.invoke(info, position)
            }
        }
    }

    abstract class VH(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(data: VipIntroMenuData)
    }

    class TitleVH(val binding: LayoutVipItemIntroductionVip3Binding) : VH(binding.root) {
        override fun bind(data: VipIntroMenuData) {}
    }

    class PurchaseVH(val binding: LayoutVipItemPurchaseVip3Binding) : VH(binding.root) {
        override fun bind(data: VipIntroMenuData) {}
    }

    class PriceVH(val binding: LayoutVipItemPriceBinding) : VH(binding.root) {
        override fun bind(data: VipIntroMenuData) {
            val price = data.vipPriceInfo ?: return
            binding.tvPriceActivationTime.text = price.activationTime
            binding.tvPriceActivationPrice.text = price.activationPrice
            binding.tvPriceOrigin.text = price.originalPrice
            binding.tvPriceOrigin.paintFlags = binding.tvPriceOrigin.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvPriceDailyPrice.text = if (price.limitTime) "限时 ${price.dailyPrice}" else price.dailyPrice
            binding.tvFreshmanLabel.visibility = if (price.isFreshman) View.VISIBLE else View.GONE
            val color = Color.parseColor(if (price.isSelected) "#FFD378" else "#FFFFFF")
            binding.ctlVipPrice.setBackgroundColor(Color.parseColor(if (price.isSelected) "#3A3326" else "#242424"))
            binding.tvPriceActivationTime.setTextColor(color)
            binding.tvPriceActivationPrice.setTextColor(color)
            binding.tvPriceContentYuan.setTextColor(color)
            binding.tvPriceDailyPrice.setTextColor(Color.parseColor("#989898"))
            binding.tvPriceOrigin.setTextColor(Color.parseColor("#989898"))
        }
    }
}
