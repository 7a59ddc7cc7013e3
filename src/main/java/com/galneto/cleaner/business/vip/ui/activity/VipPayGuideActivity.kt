/*
 * Builds the VIP payment guide screen from the price, trial time and date strings passed in the
 * intent, and wires its buttons to click listeners that take numeric codes. extractPrices pulls
 * the numbers out of the yearly price text, so the discount labels show only the figures after the
 * currency sign.
 */
package com.galneto.cleaner.business.vip.ui.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.core.widget.TextViewCompat
import app.callbacks.RouteClickListener
import app.adware.ActionClickListener
import app.adware.ClickDispatcher
import app.adware.ClickHandler
import com.galneto.cleaner.databinding.DialogVipOptimizeVersion2Binding
import com.galneto.qnqlw.R
import com.talrobex.framework.base.BaseFrameActivity
import java.util.TreeMap
import java.util.regex.Pattern
import stats.Analytics

class VipPayGuideActivity : BaseFrameActivity() {

    lateinit var binding: DialogVipOptimizeVersion2Binding

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("SetTextI18n")
    override fun onSafeCreate(savedInstanceState: Bundle?) {
        super.onSafeCreate(savedInstanceState)
        binding = DialogVipOptimizeVersion2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        Analytics.getInstance().logEvent("new_event", "new_event_xianshi_show")

        val vipPrice = intent.getStringExtra("vip_price")
        val vipTime = intent.getStringExtra("vip_time")
        val yearVipPrice = intent.getStringExtra("year_vip_price")

        binding.btVipAgreement.setOnClickListener(ClickDispatcher(this, 6))
        binding.btCancelAddService.setOnClickListener(ActionClickListener(this, 4))
        binding.btGoOptimizeVersion2.setOnClickListener(RouteClickListener(this, 6))
        binding.valMoneyNumber.text = getString(R.string.vip_pay_renew, vipPrice)
        binding.linearBayAgreement.setOnClickListener(ClickHandler(this, 7))
        // year_vip_price must be present: the !! throws NullPointerException when the extra is
        // missing, which ends creation.
        binding.varLeftDiscountPrice.text = "¥${extractPrices(yearVipPrice!!)}"
        binding.varRightDiscountPrice.text = "¥${extractPrices(yearVipPrice)}"
        binding.varBottomDiscountPrivce.text = "¥$vipPrice"
        binding.varTryVipTime.text = vipTime

        val vipDate = intent.getStringExtra("vip_date")
        binding.varBottomYearVipPrice.text =
            getString(R.string.vip_pay_renew_agreement, yearVipPrice, vipDate)
        // Lets the agreement line shrink its text uniformly to fit its bounds.
        TextViewCompat.setAutoSizeTextTypeWithDefaults( binding.varBottomYearVipPrice , TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    }

    /**
     * 提取数字之中
     */
    fun extractPrices(input: String): String {
        var val1 = input
        // Input with no digit at all skips both passes and returns an empty string.
        val digitPattern = Pattern.compile("(\\d+)")
        val matcher = digitPattern.matcher(val1)
        if (matcher.find()) {
            //有数字存在
            //找出存在小数点的正则表达式
            val decimalPattern = Pattern.compile("(\\d+\\.\\d+)")
            // Keys are each number's position in the string as it stands when that number is cut
            // out; the TreeMap returns the numbers in ascending key order.
            val map = TreeMap<Int, String>()
            val matcher1 = decimalPattern.matcher(val1)

            // The matcher keeps scanning the original input while val1 shrinks, so each decimal is
            // found again with indexOf in the current text before it is removed.
            while (matcher1.find()) {
                val s: String? = if (null == matcher1.group(1))
                    "" else matcher1.group(1)
                val index = val1.indexOf(s!!, 0)

                val num = val1.substring(index, index + s.length)
                map[index] = num
                //去掉数字
                val s1 = val1.substring(0, index)
                val s2 = val1.substring(s.length + index)
                val1 = s1 + s2
            }

            // The second pass sees only what is left after the decimals were removed, so their
            // digits are not counted twice.
            val matcher2 = digitPattern.matcher(val1)
            var priceValue = ""
            while (matcher2.find()) {
                val s: String? = if (null == matcher2.group(1)) "" else matcher2.group(1)
                val index = val1.indexOf(s!!, 0)
                // A digit run right after a dot is dropped together with the dot and not recorded;
                // for "a.5" the "5" is discarded.
                if (index > 0 && val1.get(index - 1).toString() == ".") {
                    val s1 = val1.substring(0, index - 1)
                    val s2 = val1.substring(s.length + index)
                    val1 = s1 + s2
                    continue
                }
                val num = val1.substring(index, index + s.length)
                map[index] = num
                //去掉数字
                val s1 = val1.substring(0, index)
                val s2 = val1.substring(s.length + index)
                val1 = s1 + s2
            }

            for ((_, value) in map) {
                priceValue += "$value,"
            }
            // Drops the trailing comma; for "¥68 or ¥12.5", the map holds 12.5 at index 10 and
            // then 68 at index 1, which join to "68,12.5".
            priceValue = priceValue.substring(0, priceValue.length - 1)
            return priceValue
        } else {
            //没有数字存在
            return ""
        }
    }

    companion object {

        const val DEFAULT_STATE = 0
    }
}
