/*
 * Hosts the VIP introduction page that style-specific subclasses extend: it sets up the agreement
 * texts and the pay button, then lets subclasses supply prices through the onViewReady and
 * observeVipPriceInfo hooks. onSafeCreate inflates the binding, builds VipIntroViewModel, calls
 * setupViews, reads the splash flag and ends with onViewReady. A price picked through
 * trackPriceSelection is stored in viewModel.selectedPrice, and startPayment reads it together
 * with viewModel.paymentType to choose a PayService. The payment runs in lifecycleScope; its
 * result decides whether the page finishes with result code 2001 or goes through onBackPressed.
 */
package com.galneto.cleaner.business.vip.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.click.UrlClickableSpan
import app.vip3.CountdownTicker
import app.vip3.LiveDataObserver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galneto.cleaner.business.vip.clean.NonSelroRiaScanAnimationActivity
import com.galneto.cleaner.business.vip.data.entity.VipPriceInfo
import com.galneto.cleaner.business.vip.ui.viewmodel.VipIntroViewModel
import com.galneto.cleaner.business.vip.util.ViewModelFactory
import com.galneto.cleaner.data.user.UserSession
import com.galneto.cleaner.databinding.ActivityVipIntroductionBinding
import com.galneto.cleaner.home.MainActivity
import com.galneto.qnqlw.R
import com.talrobex.framework.base.BaseFrameActivity
import api.ApiService
import logging.Logger
import views.show
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import analytics.ClickEventHolder
import viewext.setDebouncedClickListener
import lifecycle.ActivityTracker
import stats.Analytics
import pay.alipay.AliPayImpl
import pay.alipay.PayResult
import pay.alipay.PayService
import pay.alipay.WeXinPayImpl
import vip.VipEnvironment
import deviceinfo.DeviceInfoProvider
import toast.ToastUtil

/**
 * VIP 介绍页基础类。
 */
@Suppress("ObjectLiteralToLambda", "UseCheckOrError", "ReplaceJavaStaticMethodWithKotlinAnalog")
open class VipIntroductionBaseActivity : BaseFrameActivity() {

    // region 属性和委托

    companion object {
        const val ZERO_VALUE = 0
    }

    // ViewBinding lazy 初始化
    val binding: ActivityVipIntroductionBinding by lazy {
        // Inflated on first access, which is the setContentView call in onSafeCreate, so every
        // later use gets this same instance.
        ActivityVipIntroductionBinding.inflate(layoutInflater)
    }

    // The name the style pages use for binding.
    val viewBinding: ActivityVipIntroductionBinding get() = binding

    /**
     * Set in onSafeCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VipIntroViewModel

    // The countdown fields CountdownTicker writes.
    var hours = ""
    var minutes = ""
    var seconds = ""

    /**
     * Exposed to Java as a plain field instead of a getter and setter pair.
     */
    @JvmField
    var fromSplash: Boolean = false
    var source: String = ""
    var tag: String = ""
    var from: String = ""

    // endregion

    // region 生命周期方法

    final override fun finish() {
        // When this page was not opened from the splash screen and ActivityTracker.isForeground is
        // false, MainActivity is started before the page closes.
        if (!fromSplash && !ActivityTracker.isForeground) {
            startActivity(MainActivity.newIntent())
        }
        super.finish()
    }

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        super.onSafeCreate(savedInstanceState)
        setContentView(binding.root)

        // ViewModel 初始化
        viewModel = ViewModelProvider(this, ViewModelFactory(ApiService()))
            .get(VipIntroViewModel::class.java)

        // Runs before the splash flag below is read, so an overriding setupViews still sees
        // fromSplash as false.
        setupViews()

        fromSplash = intent.getBooleanExtra("from_splash", false)
        if (fromSplash) {
            // The marker is set only on the splash path.
            VipEnvironment.markShown()
        }
        // Warms Glide's cache for this GIF on the splash path, the same path on which a back press
        // opens NonSelroRiaScanAnimationActivity.
        if (fromSplash) {
            // 预加载扫描动画
            Glide.with(this).asGif().load(R.drawable.non_vip_scan_animator)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .preload()
        }
        // Observation is tied to this activity's lifecycle, and each event goes to a
        // CountdownTicker that holds this activity.
        ClickEventHolder.eventLiveData
            .observe(
                this@VipIntroductionBaseActivity,
                LiveDataObserver(CountdownTicker(activity = this@VipIntroductionBaseActivity), 0)
            )

        // Called last, so subclass price observers start once viewModel and the views are ready.
        onViewReady()
    }

    override fun onBackPressed() {
        // Back closes the page with RESULT_OK, unlike the 2001 code set after a successful
        // payment.
        setResult(Activity.RESULT_OK)
        Analytics.getInstance().trackEvent("dingyue_status", "dingyue_close")

        // 从启动页进入时，返回后打开清理扫描动画页
        if (fromSplash) {
            startActivity(Intent(this, NonSelroRiaScanAnimationActivity::class.java))
        }
        super.onBackPressed()
    }

    final override fun onDestroy() {
        ActivityTracker.unregister(this)
        super.onDestroy()
    }

    final override fun onStart() {
        super.onStart()
        ActivityTracker.register(this)
    }

    // endregion

    // region 子类配置方法

    /**
     * 初始化协议文本与点击事件，子类可覆盖。
     */
    open fun setupViews() {
        // --- 通用设置 ---
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        // LinkMovementMethod paints a tapped span with highlightColor, and transparent leaves no
        // visible highlight.
        binding.tvPrivacy.highlightColor = ContextCompat.getColor(this, android.R.color.transparent)

        val tips1 = SpannableString(getString(R.string.vip_agree_privacy))

        val span = UrlClickableSpan(context = this)

        // 设置UrlClickableSpan的跨度
        tips1.setSpan(span, 8, 19, 18)

        binding.tvPrivacy.text = tips1

        // The second agreement text gets the same setup with its own span instance.
        binding.tvPrivacy2.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPrivacy2.highlightColor = ContextCompat.getColor(this, android.R.color.transparent)

        val tips2 = SpannableString(getString(R.string.vip_agree_privacy))
        tips2.setSpan(UrlClickableSpan(this), 8, 19, 18)
        binding.tvPrivacy2.text = tips2

        // Payment starts only while the agreement checkbox is checked; otherwise a toast asks the
        // user to agree.
        binding.ctlOneCentContent.setDebouncedClickListener {
            if (!binding.cbVipAgreePrivacy.isChecked()) {
                ToastUtil.showRes(R.string.toast_vip_privacy_agree)
            } else {
                startPayment()
            }
        }

        // The whole agreement area works as a larger tap target for the checkbox.
        binding.vVipAgreePrivacy.setDebouncedClickListener {
            // 点击协议区域切换复选框状态
            binding.cbVipAgreePrivacy.isChecked = !binding.cbVipAgreePrivacy.isChecked
        }

        binding.ctlJoinMemberVip1.show()
        Analytics.getInstance().trackEvent("dingyue_status", "dingyue_show")
    }

    open fun onViewReady() {
        observeVipPriceInfo()
    }

    /** Style pages that show prices collect them here (called from onViewReady). */
    open fun observeVipPriceInfo() {}

    /** Pays the renewal plan of the agreement page; the base page pays through startPayment. */
    open fun joinMembership() {
        // Goes through the same path as the pay button, so the same price and agreement state
        // apply.
        startPayment()
    }

    open fun startPayment() {
        // With no plan chosen through trackPriceSelection, nothing happens and no event is logged.
        val price: VipPriceInfo = viewModel.selectedPrice ?: return
        val type = viewModel.paymentType
        val activity = this@VipIntroductionBaseActivity

        DeviceInfoProvider.getInstance().update()
        Analytics.getInstance().trackEvent("dingyue_status", "dingyue_click_buy")
        // This local hides the source property, which stays unchanged;
        // ClickEventHolder.openVipFrom wins, and the intent extra is read only when it is null or
        // empty.
        var source: String? = ClickEventHolder.openVipFrom
        if (source.isNullOrEmpty()) {
            source = intent.getStringExtra("extra_open_vip_from")
        }

        Logger.log("VipIntroductionBaseActivity", source)
        if (!source.isNullOrEmpty()) {
            // For example, a source of home logs dingyue_click_buy_home.
            Analytics.getInstance().trackEvent("dingyue_status", String.format("dingyue_click_buy_%s", source))
        }

        lifecycleScope.launch {
            // 选中微信时走微信支付，否则走支付宝
            val payService: PayService = when (if (type == R.id.ctl_wx) "weixin" else "alipay") {
                "alipay" -> AliPayImpl()
                "weixin" -> WeXinPayImpl()
                else -> throw RuntimeException("\u4e0d\u652f\u6301\u7684\u652f\u4ed8\u5e73\u53f0")
            }

            // pay is awaited inside lifecycleScope, so the coroutine is cancelled if the activity
            // is destroyed first.
            val result = payService.pay(
                activity = this@VipIntroductionBaseActivity,
                userId = UserSession.Holder.instance.userId,
                token = UserSession.Holder.instance.token,
                goodsId = price.id,
                device = DeviceInfoProvider.getInstance().device()
            )
            if (result is PayResult.Success) {
                Analytics.getInstance().trackEvent("dingyue_status", "dingyue_pay_success")
                // A null source is formatted as the text null inside this event name.
                Analytics.getInstance().trackEvent("dingyue_status", String.format("dingyue_pay_success_%s_%s", price.activationPrice, source))
            } else {
                // Every non-success result goes through the back path: RESULT_OK, the close event
                // and, from the splash screen, the scan animation page. The toast below still
                // follows.
                onBackPressed()
                Analytics.getInstance().trackEvent("dingyue_status", "dingyue_pay_fail")
            }
            when (result) {
                is PayResult.Success -> {
                    // Result code 2001 lets the caller tell a completed purchase apart from a
                    // plain close.
                    activity.setResult(2001)
                    // The refresh runs 2 seconds later in ClickEventHolder.scope, which does not
                    // end with this activity, so it can still run after the finish below. The
                    // cancel call then ends only this launched coroutine.
                    ClickEventHolder.scope.launch {
                        delay(2000)
                        viewModel.refresh()
                        cancel()
                    }
                    activity.finish()
                }

                is PayResult.Cancelled -> ToastUtil.show(getString(R.string.pay_cancel))
                is PayResult.Failure -> ToastUtil.showRes(R.string.pay_fail)
                is PayResult.Error -> ToastUtil.show(result.message)
            }
        }
    }

    fun trackPriceSelection(info: VipPriceInfo, priceIndex: Int) {
        // The selection is stored before logging, so startPayment sees it even when priceIndex is
        // outside 1 to 6 and no event is sent.
        viewModel.selectedPrice = info
        when (priceIndex) {
            1 -> Analytics.getInstance().trackEvent("dingyue_status", "dingyue_click_button1")

            2 -> Analytics.getInstance().trackEvent("dingyue_status", "dingyue_click_button2")

            3 -> Analytics.getInstance().trackEvent("dingyue_status", "dingyue_click_button3")
            4 -> Analytics.getInstance().trackEvent("dingyue_status", "dingyue_click_button4")
            5 -> Analytics.getInstance().trackEvent("dingyue_status", "dingyue_click_button5")
            6 -> Analytics.getInstance().trackEvent("dingyue_status", "dingyue_click_button6")
        }

    }
    // endregion


}
