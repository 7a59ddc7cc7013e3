/*
 * Shows the subscription renewal agreement page. It embeds a WebView holding the agreement and
 * fills the price, duration and fee text from Intent extras. While the activity is at least
 * CREATED, it also collects VipPriceManager's price flow. A configurable countdown ends by calling
 * joinMembership, which runs the payment coroutine and reports the outcome through Analytics and
 * the activity results 2001 (paid) or 2000 (not paid). onActivityResult sends results from child
 * screens back into those same paths.
 */
package com.galneto.cleaner.business.vip.ui.activity

import analytics.ClickEventHolder
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.adware.ActionClickListener
import app.ads.GlobalConfig
import app.common.CoroutineUtils
import app.vip.price.VipPriceManager
import app.vip3.ProgressWebViewClient
import app.vip3.PurchaseConfirmListener
import app.vip3.TitleWebChromeClient
import com.galneto.cleaner.business.vip.ui.viewmodel.VipIntroViewModel
import com.galneto.cleaner.business.vip.util.ViewModelFactory
import com.galneto.cleaner.data.user.UserSession
import com.galneto.cleaner.databinding.ActivityAddServiceAgreementBinding
import com.galneto.qnqlw.R
import com.talrobex.framework.view.HintView
import api.ApiService
import com.galneto.cleaner.business.vip.data.entity.VipPriceInfo
import deviceinfo.DeviceInfoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pay.alipay.AliPayImpl
import pay.alipay.PayResult
import pay.alipay.PayService
import pay.alipay.WeXinPayImpl
import stats.Analytics
import toast.ToastUtil
import net.config.ServerUrls

/**
 * Vip服务续订Activity
 * 续订服务协议页
 */
class VipAddServiceActivity : VipIntroductionBaseActivity() {

    /**
     * Assigned in onSafeCreate before any view is touched; the timer's onTick reads it, so the
     * timer must not tick before onSafeCreate has run.
     */
    lateinit var binding2: ActivityAddServiceAgreementBinding
    /**
     * Always assigned in onSafeCreate, even when the countdown is disabled and the timer is never
     * started.
     */
    lateinit var timer: CountDownTimer

    companion object {
        const val DEFAULT_ZERO = 0
    }

    /** The current price list, kept in step with VipPriceManager while the page is open. */
    class PriceList {
        val items = ArrayList<VipPriceInfo>()
        fun clear() = items.clear()
        /**
         * Appends without clearing, so callers replacing the list must call clear first or the
         * entries pile up.
         */
        fun setData(list: List<VipPriceInfo>) {
            items.addAll(list)
        }
    }

    private val prices = PriceList()

    fun priceAdapter(): PriceList = prices

    @RequiresApi(21)
    override fun onSafeCreate(savedInstanceState: Bundle?) {
        super.onSafeCreate(savedInstanceState)
        binding2 = ActivityAddServiceAgreementBinding.inflate(layoutInflater)
        setContentView(binding2.root)
        // Built in code rather than in the layout, then added to the varAgreement container with
        // MATCH_PARENT in both directions.
        val webView = WebView(this)
        webView.webChromeClient = TitleWebChromeClient()
        webView.webViewClient = ProgressWebViewClient(this,webView)
        // The settings are only applied outside edit mode, so a layout preview skips them.
        if (!webView.isInEditMode) {
            webView.isFocusable = true
            webView.isFocusableInTouchMode = true
            webView.isSaveEnabled = true
            val settings = webView.settings
            // 禁止访问文件
            settings.allowFileAccess = false
            // 禁止通过文件URL加载的JS代码读取其他的本地文件
            settings.allowFileAccessFromFileURLs = false
            // 禁止通过文件URL加载的JS代码访问其他的源（包括http、https等源）
            settings.allowUniversalAccessFromFileURLs = false
            settings.setSupportMultipleWindows(true)
            settings.builtInZoomControls = false
            // JavaScript, DOM storage and database storage are enabled for the agreement page,
            // while the file access flags above stay off.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
        }
        webView.loadUrl(ServerUrls.local("https://pages.example/vip/agreement.html"))
        webView.scrollTo(0,550)
        binding2.varAgreement.addView(webView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))
        //续订页面协议
        Analytics.instance().logEvent("new_event", "new_event_dingyue_xieyi_show")
        viewModel =
            ViewModelProvider(this, ViewModelFactory(ApiService())).get(VipIntroViewModel::class.java)

        val vipPrice = intent.getStringExtra("vip_price")
        val vipTime = intent.getStringExtra("vip_time")
        val yearPrice = intent.getStringExtra("year_vip_price")

        // repeatOnLifecycle restarts collection whenever the lifecycle reaches CREATED again. A
        // non-empty price list goes to AddServiceSuspendFirst and an empty one to
        // AddServiceSuspendSecond, and both are invoked on the main dispatcher.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                VipPriceManager.vipPrice.collect {
                    if(it.vipPriceInfoList.isNotEmpty()){
                        withContext(Dispatchers.Main){
                            AddServiceSuspendFirst(this@VipAddServiceActivity,it)()
                        }
                    } else {
                        withContext(Dispatchers.Main){
                            AddServiceSuspendSecond(this@VipAddServiceActivity,it)()
                        }
                    }
                }
            }
        }

        //给价格和时长赋值
        binding2.varMoneyNumber.text = vipPrice
        binding2.vipTime.text = vipTime
        binding2.hint.setState(HintView.State.LOADING)
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            binding2.vipTime,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        )
        // This overrides the defaults set just above with uniform sizing from 10 to 18 sp in 1 sp
        // steps.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding2.vipTime,
            10,
            18,
             1,
            TypedValue.COMPLEX_UNIT_SP
        )



        // The day count picks the duration word for the fee text. A missing extra gives 30, so
        // "月". A value with no branch, such as 180, also keeps "月".
        val date = intent.getIntExtra("vip_date", 30)
        var vip = "月"
        when(date){
            30 -> vip = "月"
            90 -> vip = "3月"
            365 -> vip = "年"
            36500 -> vip = "终身"
        }
        binding2.vipAnnualFee.text = getString(R.string.vip_add_server_agreement,vip,yearPrice)

        // A null config or an absent key gives the default color. A malformed color string makes
        // parseColor throw, the exception is swallowed here, and the layout's own color stays.
        try {
            val config = GlobalConfig.instance.config
            binding2.vipAnnualFee.setTextColor(Color.parseColor(
               config?.optString("vip_agreement_content_color","#66000000") ?: "#66000000"))
        } catch (e : Exception){
            // NOP.
        }

        // This local shadows the Activity's intent for the rest of the method, so the listener
        // below gets this VipPayGuideActivity intent, while the extras above came from the
        // launching intent.
        val intent = Intent(this, VipPayGuideActivity::class.java)
        val config = GlobalConfig.instance.config
        // Falls back to 5 seconds when the config is null or lacks the key.
        val secondTime =  config?.optInt("vip_agreement_timer_interval",5)?:5
        val millisFuture = secondTime.toLong() * 1000
        // With the default of 5, the timer runs for 6000 ms in 1000 ms steps. The first tick
        // arrives just under 6000 ms, and integer division shows it as 5. onFinish then starts
        // payment automatically, with no user tap.
        timer = object : CountDownTimer(millisFuture + 1000,1000) {
            override fun onFinish() {
                joinMembership()
                Analytics.instance().logEvent("new_event","new_event_dingyue_xieyi_click")
            }

            override fun onTick(millisUntilFinished: Long) {
                binding2.closeTime.text = getString(R.string.vip_add_server_countdown,(millisUntilFinished / 1000).toString())
                // Stops later ticks once the activity is going away, so onFinish does not start a
                // payment for a closed page.
                if (isFinishing || isDestroyed) {
                    cancel()
                }
            }
        }

        // A zero or negative interval leaves the number in the label empty and never starts the
        // timer, so payment is only reached through the listeners.
        if(secondTime <= 0){
            binding2.closeTime.text = getString(R.string.vip_add_server_countdown,"")
        } else {
            timer.start()
        }
        binding2.btCancelAddService.setOnClickListener(PurchaseConfirmListener(this,intent,vipPrice,vipTime,yearPrice,vip))
        binding2.closeTime.setOnClickListener(
            ActionClickListener(this,3))
    }

    /**
     * 开始支付
     */
    override fun joinMembership(){
        DeviceInfoProvider.getInstance().update()
        Analytics.instance().logEvent("dingyue_status", "dingyue_click_buy")
        // A non-empty ClickEventHolder.openSource takes precedence over the launching intent's
        // extra. An empty or null result skips the per-source event.
        val openFrom = if(ClickEventHolder.openSource.isNotEmpty()) {
            ClickEventHolder.openSource
        } else {
            intent.getStringExtra("extra_open_vip_from")}
        if(!openFrom.isNullOrEmpty()){
            Analytics.instance().logEvent("dingyue_status",java.lang.String.format(
                "dingyue_click_buy_%s",
                openFrom))
        }
        lifecycleScope.launch {
            // The subject is the fixed string "alipay", so AliPayImpl is the branch that is taken.
            val payService: PayService = when ("alipay") {
                "alipay" -> AliPayImpl()
                "weixin" -> WeXinPayImpl()
                else -> throw RuntimeException("不支持的支付平台")
            }
            // Without a "vip_id" extra, product 1 is sent to the pay call.
            val productId = intent.getIntExtra("vip_id",1)
            val payResult = payService.pay(this@VipAddServiceActivity, UserSession.Holder.instance.userId, UserSession.Holder.instance.token, productId,DeviceInfoProvider.getInstance().device())
            if (payResult == PayResult.Success) {
                Analytics.instance().logEvent("dingyue_status", "dingyue_pay_success")
                val openFromIntent = String.format(
                    "dingyue_pay_success_%s_%s",
                    intent.getStringExtra("vip_price"),
                    intent.getStringExtra("extra_open_vip_from")
                )
                Analytics.instance().logEvent("dingyue_status",openFromIntent)
            } else {
                // Any result other than Success sets 2000 and finishes at once. The chain below
                // then adds the cancel or failure toast or the error message, and sets 2000 again.
                setResult(2000)
                finish()
                Analytics.instance().logEvent("dingyue_status","dingyue_pay_fail")
            }
            // Cancelled, Failure and Error all leave 2000 (not paid).
            if (payResult == PayResult.Cancelled) {
                ToastUtil.show(getString(R.string.pay_cancel))
                setResult(2000)
            } else if (payResult == PayResult.Success) {
                setResult(2001)
                // This runs on ClickEventHolder.scope instead of lifecycleScope, so the two-second
                // delayed refresh is not tied to this activity, which finishes right after.
                ClickEventHolder.scope.launch {
                    delay(2000)
                    viewModel.refresh()
                    CoroutineUtils.cancelScope(this)
                }
                finish()
            } else if (payResult is PayResult.Failure) {
                setResult(2000)
                ToastUtil.show(R.string.pay_fail)
            } else if (payResult is PayResult.Error) {
                setResult(2000)
                ToastUtil.show(payResult.message)
            }
        }
    }

    /**
     * Request 1001 answered with result 1002 runs payment again. Then, for any request, 2000
     * closes this page and 2001 is passed on as this activity's own result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1001 -> if (resultCode == 1002) {
                joinMembership()
            }
        }
        if (resultCode == 2000) {
            finish()
        } else if (resultCode == 2001) {
            setResult(2001)
        }
    }
}
