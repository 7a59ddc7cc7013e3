/*
 * Shows the VIP purchase page as one RecyclerView list of VipIntroMenuData rows, where each row's
 * showType picks its layout: introduction, pay method, banner, or, for any other value, a price
 * card. onCreateViewHolder inflates the view binding for that type. onBindViewHolder then calls
 * the holder's bindData with the row and attaches that type's listeners and styling. The host sets
 * the callback properties and the zfbOnly flag; zfbOnly is read only while binding, so a change
 * shows only after the pay-method row is bound again. The adapter passes itself to the listener
 * objects it attaches.
 */
package com.galneto.cleaner.business.vip.ui.activity.adapter

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import vipadapter.BannerOutlineProvider
import vipadapter.ItemClickListener
import vipadapter.WxCheckedListener
import vipadapter.ZfbCheckedListener
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.vip3.VipIntroMenuData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galneto.cleaner.business.vip.data.entity.VipPriceInfo
import com.galneto.cleaner.databinding.LayoutVipItemBannerVip1Binding
import com.galneto.cleaner.databinding.LayoutVipItemIntroductionBinding
import com.galneto.cleaner.databinding.LayoutVipItemPayWayBinding
import com.galneto.cleaner.databinding.LayoutVipItemPriceBinding
import com.galneto.cleaner.util.ktx.getColor
import com.galneto.qnqlw.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import views.hide
import views.show

/**
 * context is used only to get the LayoutInflater for each row, and owner is handed to the banner
 * as its lifecycle observer host. The list is held by reference, so the host must notify the
 * adapter after it changes the list.
 */
class VipIntroMenu1Adapter(private val context: Context,
                           val vipIntroMenuList: MutableList<VipIntroMenuData>,
                           private val owner: LifecycleOwner
) : RecyclerView.Adapter<VipIntroMenu1Adapter.VH>() {

    // 更新价格
    public var priceClickListener: ((VipPriceInfo, Int) -> Unit)? = null

    // 单独支付宝支付
    public var zfbOnly = false

    /**
     * Run only by the introduction row's back button; if it is null the tap does nothing.
     */
    public var actionCallback: (() -> Unit)? = null

    // 微信选中回调
    public var checkedCallback: ((Boolean) -> Unit)? = null

    /**
     * These values are compared against VipIntroMenuData.showType. Any value not listed here, such
     * as 1 or 3, is shown as a price card.
     */
    companion object {

        const val BANNER = 4
        const val INTRODUCTION = 0
        const val PAY_TYPE = 2
    }

    /**
     * The row's showType is returned unchanged, so onCreateViewHolder receives exactly this value.
     */
    override fun getItemViewType(position: Int): Int {
        return vipIntroMenuList[position].showType
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The row is looked up by the holder's binding adapter position, and the same position is
        // used for the padding choice below.
        holder.bindData(vipIntroMenuList[holder.bindingAdapterPosition])
        when (holder) {
            is VipPriceVH -> {
                holder.itemView.setOnClickListener(ItemClickListener(holder, this, 0))
                // The padding depends on the row's position in the whole list, non-price rows
                // included, taken modulo 3. For example, position 4 gives 1, so the card gets left
                // padding only. Position 6 gives 0, so it gets right padding only.
                when (holder.bindingAdapterPosition % 3) {
                    0 -> {
                        holder.itemView.setPadding(0, 0, 20.getColor, 0)
                    }

                    1 -> {
                        holder.itemView.setPadding(20.getColor, 0, 0, 0)
                    }

                    2 -> {
                        holder.itemView.setPadding(10.getColor, 0, 10.getColor, 0)
                    }
                }
            }

            is PayWayVH -> {
                // Each bind resets the choice to the wx box, because the selection is not stored
                // in the row data. On a recycled holder, the listeners from an earlier bind are
                // still attached when these assignments run, so a state change here can reach
                // them.
                holder.payWayBinding.zfbCheckBox.isChecked = false
                holder.payWayBinding.wxCheckBox.isChecked = true

                Log.d("VipActivity", "onBindViewHolder: $zfbOnly")
                // Exactly one of the two groups is visible: the zfb-only group when zfbOnly is
                // true, and otherwise the group with both checkboxes.
                if (zfbOnly) {
                    holder.payWayBinding.ctlZfbOnly.show()
                    holder.payWayBinding.ctlCbGroup.hide()
                } else {
                    holder.payWayBinding.ctlCbGroup.show()
                    holder.payWayBinding.ctlZfbOnly.hide()
                }

                // A fresh listener object is attached on every bind and replaces the previous one
                // on this checkbox.
                holder.payWayBinding.zfbCheckBox.setOnCheckedChangeListener(ZfbCheckedListener(this))

                holder.payWayBinding.wxCheckBox.setOnCheckedChangeListener(WxCheckedListener(this))
                // Tapping the zfb row does nothing if its box is already checked. Otherwise the wx
                // box is cleared before the zfb box is set, which keeps the two boxes mutually
                // exclusive through both listener calls.
                holder.payWayBinding.ctlZfb.setOnClickListener {
                    if (!holder.payWayBinding.zfbCheckBox.isChecked) {
                        holder.payWayBinding.wxCheckBox.isChecked = false
                        holder.payWayBinding.zfbCheckBox.isChecked = true
                    }

                }

                // This mirrors the zfb row: the zfb box is cleared first and then the wx box is
                // set, and only when wx was unchecked.
                holder.payWayBinding.ctlWx.setOnClickListener {
                    if (!holder.payWayBinding.wxCheckBox.isChecked) {
                        holder.payWayBinding.zfbCheckBox.isChecked = false
                        holder.payWayBinding.wxCheckBox.isChecked = true
                    }

                }
            }

            is IntroductionVH -> {
                // 页面返回
                holder.introBinding.btnBack.setOnClickListener {
                    actionCallback?.invoke()
                }
            }

            is BannerVH -> {
                // banner的轮播图
                val banner = holder.bannerBinding.banner

                // The indicator, colors, 5000 ms loop time and outline provider are applied on
                // every bind of this row. The images themselves come from BannerVH.bindData, which
                // runs just before this.
                banner
                    .addBannerLifecycleObserver(owner) //添加生命周期观察者
                    .setIndicator(holder.bannerBinding.indicator, false)
                    .setIndicatorWidth(5.getColor, 5.getColor)
                    .setIndicatorNormalColor(Color.parseColor("#D8D8D8"))
                    .setIndicatorSelectedColor(Color.parseColor("#FFD378"))
                    .setIndicatorSpace(3.getColor)
                    .setLoopTime(5000)
                    .outlineProvider = BannerOutlineProvider()
                // Without this the outline provider only shapes the outline, and the banner
                // content is not clipped to it.
                banner.clipToOutline = true
            }
        }
    }

    /**
     * Falling through to the price card means an unknown showType never throws here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        when(viewType) {
            // 非会员文案，包括会员福利，全部功能
            INTRODUCTION -> {
                return IntroductionVH(LayoutVipItemIntroductionBinding.
                    inflate(LayoutInflater.from(context), parent, false))
            }

            PAY_TYPE -> {
                return PayWayVH(LayoutVipItemPayWayBinding.
                    inflate(LayoutInflater.from(context), parent, false))
            }

            BANNER -> {
                return BannerVH(LayoutVipItemBannerVip1Binding.
                    inflate(LayoutInflater.from(context), parent, false))
            }

            else -> {
                return VipPriceVH(LayoutVipItemPriceBinding
                    .inflate(LayoutInflater.from(context), parent, false))
            }
        }
    }

    override fun getItemCount(): Int {
        return vipIntroMenuList.size
    }

    /**
     * Every row holder implements bindData, so onBindViewHolder can pass in the row without
     * checking its type first.
     */
    abstract class VH(view: View) : RecyclerView.ViewHolder(view) {
        // 使用抽象函数，强制子类必须给出实现数据操作的方法
        abstract fun bindData(data: VipIntroMenuData)
    }

    /**
     * This row takes nothing from its data. Its only behavior, the back button, is attached in
     * onBindViewHolder.
     */
    class IntroductionVH(val introBinding: LayoutVipItemIntroductionBinding) : VH(introBinding.root) {
        override fun bindData(data: VipIntroMenuData) {
        }
    }

    class BannerVH(val bannerBinding: LayoutVipItemBannerVip1Binding) : VH(bannerBinding.root) {
        override fun bindData(data: VipIntroMenuData) {
            val banner = bannerBinding.banner

            // A null bannerList becomes an empty adapter, so the banner shows no images instead of
            // failing.
            val bannerList: List<Int> = data.bannerList ?: emptyList()
            banner.setAdapter(object : BannerImageAdapter<Int>(bannerList) {
                override fun onBindView(
                    holder: BannerImageHolder?,
                    data: Int,
                    position: Int,
                    size: Int
                ) {
                    // Each Int is passed to Glide's load, which treats an Int as a resource id,
                    // and the image is center-cropped into the holder's imageView. A null holder
                    // is skipped.
                    holder?.let {
                        Glide.with(it.itemView)
                            .load(data)//图片地址
                            .apply(
                                RequestOptions()//配置
                                    .transform(CenterCrop())
                            )
                            .into(it.imageView)//加载到
                    }
                }
            })
        }
    }

    class VipPriceVH(val priceBinding: LayoutVipItemPriceBinding) : VH(priceBinding.root) {
        override fun bindData(data: VipIntroMenuData) {
            // When vipPriceInfo is null nothing is updated, so a recycled card keeps the text and
            // colors from its previous row.
            val priceInfo = data.vipPriceInfo
            priceInfo?.let {
                priceBinding.apply {
                    tvPriceActivationTime.text = it.activationTime
                    tvPriceActivationPrice.text = it.activationPrice
                    tvPriceOrigin.text = it.originalPrice
                    // The strike-through flag is ORed into the existing flags, so binding again
                    // does not change the result.
                    tvPriceOrigin.paintFlags = tvPriceOrigin.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    var dailyPrice = it.dailyPrice
                    // 判断是否是限时
                    if (it.limitTime) {
                        // The daily price gets a fixed prefix and a space, so a dailyPrice of
                        // "0.5" is shown as "限时 0.5".
                        dailyPrice = "限时 $dailyPrice"
                    }

                    // 判断是否是新人价格
                    if (it.isFreshman) {
                        tvFreshmanLabel.setBackgroundResource(R.drawable.bg_vip_price_freshman_label1)
                        tvFreshmanLabel.setTextColor(Color.WHITE)
                        tvFreshmanLabel.visibility = View.VISIBLE
                    } else {
                        tvFreshmanLabel.visibility = View.GONE
                    }

                    // The frame background is always set, and only its visibility depends on
                    // selection below.
                    frameImage.setBackgroundResource(R.drawable.shape_layout_vip_price_background_frame1)

                    // 判断是否被选中
                    if (it.isSelected) {
                        // A selected card shows the frame and the first background, with one color
                        // for its time, price and unit text and another for its daily price. An
                        // unselected card hides the frame and uses one color for all four text
                        // views.
                        frameImage.visibility = View.VISIBLE
                        ctlVipPrice.setBackgroundResource(R.drawable.shape_layout_vip_price_background)
                        tvPriceActivationTime.setTextColor(Color.parseColor("#FF4F3A"))
                        tvPriceActivationPrice.setTextColor(Color.parseColor("#FF4F3A"))
                        tvPriceContentYuan.setTextColor(Color.parseColor("#FF4F3A"))
                        tvPriceDailyPrice.setTextColor(Color.parseColor("#3758E4"))

                    } else {
                        frameImage.visibility = View.GONE
                        ctlVipPrice.setBackgroundResource(R.drawable.shape_layout_vip_price_background2)
                        tvPriceActivationTime.setTextColor(Color.parseColor("#40476A"))
                        tvPriceActivationPrice.setTextColor(Color.parseColor("#40476A"))
                        tvPriceContentYuan.setTextColor(Color.parseColor("#40476A"))
                        tvPriceDailyPrice.setTextColor(Color.parseColor("#40476A"))
                    }

                    // This assignment can be overwritten just below, so for a subscription card
                    // the daily price and any time-limit prefix are never shown.
                    tvPriceDailyPrice.text = dailyPrice

                    // A subscription card replaces the daily price with a fixed text and hides the
                    // original price. Any other card shows the original price, struck through and
                    // colored.
                    if (it.subscribe) {
                        tvPriceDailyPrice.text = "超低价格"
                        tvPriceOrigin.hide()
                    } else {
                        tvPriceOrigin.setTextColor(Color.parseColor("#536CD5"))
                        tvPriceOrigin.show()
                    }

                }
            }
        }
    }

    /**
     * All of this row's state and listeners are set in onBindViewHolder, so its bindData is empty.
     */
    class PayWayVH(val payWayBinding: LayoutVipItemPayWayBinding) : VH(payWayBinding.root) {
        override fun bindData(data: VipIntroMenuData) {
        }
    }
}
