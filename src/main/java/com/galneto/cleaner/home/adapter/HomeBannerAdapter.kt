/*
 * Banner pager adapter whose items are drawable resource ids, one background per page. Each
 * created view holder subscribes to the shared countdown LiveData for the given lifecycle owner
 * and shows the remaining time as hours, minutes and seconds. Binding sets the background and
 * shows the countdown and coupon price only on the VIP background page.
 */
package com.galneto.cleaner.home.adapter

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import analytics.ClickEventHolder
import app.util.TimeFormatter
import com.galneto.cleaner.databinding.ViewholderItemHomeBannerBinding
import com.galneto.qnqlw.R
import com.youth.banner.adapter.BannerAdapter
import viewutil.ViewShowHide
import androidx.lifecycle.Observer as LiveDataObserver

class HomeBannerAdapter(val context: Context, list: List<Int>, val owner:LifecycleOwner,var couponText: String?) :
    BannerAdapter<Int, HomeBannerAdapter.BannerVH>(list) {

    class BannerVH(val binding: ViewholderItemHomeBannerBinding, owner: LifecycleOwner) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val ZERO_ID = 0
        }

        /**
         * The observer lives as long as the owner, so updates keep reaching this holder while it
         * is recycled across pages.
         */
        init {
            ClickEventHolder.countDown.observe(owner, LiveDataObserver<Long> {
                // Hours are not reduced modulo 24, while minutes and seconds are; for example,
                // 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds.
                val hours = TimeFormatter.pad(it / DateUtils.HOUR_IN_MILLIS)
                val minutes = TimeFormatter.pad((it / DateUtils.MINUTE_IN_MILLIS) % 60)
                val seconds = TimeFormatter.pad((it / DateUtils.SECOND_IN_MILLIS) % 60)
                val time = "$hours:$minutes:$seconds"
                binding.tvCounterDown.text = time
            })
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerVH {
        return BannerVH(
            ViewholderItemHomeBannerBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            ),
            owner
        )
    }

    override fun onBindView(holder: BannerVH?, data: Int, position: Int, size: Int) {
        val bgRes = data
        holder?.binding?.apply {
            ivBg.setImageResource(bgRes)
            if (R.drawable.home_banner_vip_bg == bgRes) {
                ViewShowHide.show(tvCounterDown)
                ViewShowHide.show(tvCouponPrice)
                // When couponText is null the price view keeps whatever text it already had.
                couponText?.let {
                    tvCouponPrice.text = couponText
                }
            } else {
                // Hiding here is needed because a recycled holder may have shown these views for
                // the VIP page.
                ViewShowHide.hide(tvCounterDown)
                ViewShowHide.hide(tvCouponPrice)
            }
        }
    }
}
