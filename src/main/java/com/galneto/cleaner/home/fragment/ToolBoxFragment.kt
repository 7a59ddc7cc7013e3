/*
 * Builds the tool box screen. It binds the layout, attaches click listeners to the fixed entries
 * and fills a three-column grid with six tool items. When VIP is enabled, it shows the VIP banner
 * and coupon price only to non-VIP users and re-checks this whenever the user session's data
 * changes. onCreateView assigns the lateinit binding, which every later step reads.
 * onActivityResult handles request codes 123 and 124: on result code 1000 it opens the charge
 * protection or battery monitor screen with a title extra, and for 124 it also records the
 * stripped click event name.
 */
package com.galneto.cleaner.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.galneto.cleaner.application.BaseAppFragment
import com.galneto.cleaner.business.battery.activity.MonitorBatteryInfoActivity
import com.galneto.cleaner.business.battery2.ChargeProtectionActivity2
import com.galneto.cleaner.databinding.FragmentToolBoxBinding
import com.galneto.qnqlw.R

import com.galneto.cleaner.data.user.UserSession
import app.callbacks.MultiActionClickListener
import app.callbacks.RouteClickListener
import app.adware.ActionClickListener
import analytics.ClickEventHolder
import stats.Analytics
import app.home.click.ToolBoxItem
import app.home.click.ToolBoxPhotoSpeedClickListener
import app.home.click.ToolBoxSafetyClickListener
import app.home.click.ToolBoxCleanClickListener
import app.home.click.ChargeProtectAction
import app.home.click.BatteryWatchAction
import app.home.click.BatteryCoolAction
import app.home.click.LunarZhougongAction
import app.home.click.LunarJiriAction
import app.home.click.LunarJieriAction
import views.hide
import views.show
import vip.VipEnvironment

class ToolBoxFragment : BaseAppFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentToolBoxBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only requests 123 and 124 combined with result code 1000 start anything; any other pair
        // does nothing after the superclass call.
        when (requestCode) {
            123 -> {
                if (resultCode == 1000) {
                    startActivity(Intent(requireActivity(), ChargeProtectionActivity2::class.java).apply {
                        putExtra("EXTRA_TITLE", getString(R.string.charge_protect))
                    })
                }
            }

            124 -> {
                if (resultCode == 1000) {
                    startActivity(MonitorBatteryInfoActivity.createIntent(requireActivity()).apply {
                        putExtra("EXTRA_TITLE", getString(R.string.battery_watch))
                    })
                    // stripEventPrefix removes the 13-character "button_click_" prefix, so
                    // "button_click_jiankong" is stored as "jiankong".
                    ClickEventHolder.lastEvent = stripEventPrefix("button_click_jiankong")
                }
            }
        }
    }

    /**
     * Inflates with attachToRoot false and returns the binding's root as the fragment view.
     */
    override fun onCreateView(inflater: LayoutInflater, root: ViewGroup?, args: Bundle?) =
        FragmentToolBoxBinding.inflate(layoutInflater, root, false).also {
            binding = it
        }.root

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back to this screen records the event again.
        Analytics.getInstance().onEvent("button_click", "button_click_show")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One listener class is reused with index 0 or 1 on different views, such as
        // ToolBoxCleanClickListener on ivLargeTrash and ivSavePower, so the integer tells those
        // instances apart.
        binding.ivPhotoManage.setOnClickListener(ToolBoxPhotoSpeedClickListener(this, 0))
        binding.ivLargeTrash.setOnClickListener(ToolBoxCleanClickListener(this, 0))
        binding.tvNetDetect.setOnClickListener(ToolBoxSafetyClickListener(this, 0))
        binding.tvDeepClean.setOnClickListener(MultiActionClickListener(this, 8))
        binding.tvWifiAcceleration.setOnClickListener(RouteClickListener(this, 9))
        binding.tvGuardNet.setOnClickListener(ActionClickListener(this, 9))
        binding.ivSpeedTest.setOnClickListener(ToolBoxPhotoSpeedClickListener(this, 1))
        binding.ivSavePower.setOnClickListener(ToolBoxCleanClickListener(this, 1))
        binding.ivVipBg.setOnClickListener(ToolBoxSafetyClickListener(this, 1))
        // The coupon text is set only when price info exists; otherwise the layout's text stays.
        VipEnvironment.configManager().sVipPriceInfo?.let {
            binding.tvCouponPrice.text = it.activationPrice
        }
        // 设置RecyclerView
        binding.hotToolsList.apply {
            // Nested scrolling is off, so the grid does not scroll on its own inside the parent's
            // scrolling.
            isNestedScrollingEnabled = false
            // Three columns, so the six items below form two rows of three.
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = ToolBoxAdapter(
                arrayListOf(
                    ToolBoxItem(
                        getString(R.string.charge_protect),
                        R.drawable.icon_tool_box_option_charge,
                        ChargeProtectAction(this@ToolBoxFragment)
                    ),
                    ToolBoxItem(
                        getString(R.string.battery_watch),
                        R.drawable.icon_tool_box_option_battery,
                        BatteryWatchAction(this@ToolBoxFragment)
                    ),
                    ToolBoxItem(
                        getString(R.string.battery_cool),
                        R.drawable.icon_tool_box_option_cool,
                        BatteryCoolAction(this@ToolBoxFragment)
                    ),
                    ToolBoxItem(
                        getString(R.string.tools_lunar_zhougong),
                        R.drawable.icon_tools_lunar_zhougong,
                        LunarZhougongAction(this@ToolBoxFragment)
                    ),
                    ToolBoxItem(
                        getString(R.string.tools_lunar_jiri),
                        R.drawable.icon_tools_lunar_jiri,
                        LunarJiriAction(this@ToolBoxFragment)
                    ),
                    ToolBoxItem(
                        getString(R.string.tools_lunar_jieri),
                        R.drawable.icon_tools_lunar_jieri,
                        LunarJieriAction(this@ToolBoxFragment)
                    ),
                )
            )
        }

        // With VIP disabled, the banner and coupon price keep their layout visibility and no
        // session observer is registered.
        if (!VipEnvironment.vipEnabled) return
        // Shows the VIP banner and coupon price when the user is not VIP and hides both when they
        // are.
        val updateVipStatus = {
            val showVipOption = VipEnvironment.isVipUser().not()
            if (showVipOption) {
                binding.ivVipBg.show()
                binding.tvCouponPrice.show()
            } else {
                binding.ivVipBg.hide()
                binding.tvCouponPrice.hide()
            }
        }
        // Run once now so the views are right even before LiveData delivers a value.
        updateVipStatus()
        // The observer follows this fragment's view lifecycle.
        UserSession.Holder.instance.userLiveData.observe(viewLifecycleOwner, Observer {
            // The emitted user value is ignored; each emission just re-runs the VIP check so the
            // banner follows the current status.
            updateVipStatus()
        })
    }

    // Drops the first 13 characters, the length of the "button_click_" prefix
    fun stripEventPrefix(eventName: String): String =
        if (eventName.length >= 13) eventName.substring(13) else eventName
}
