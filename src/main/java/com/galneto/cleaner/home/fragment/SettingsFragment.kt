/*
 * Builds the settings and membership screen by binding the inflated layout by hand, then gives
 * each entry a click listener and keeps the membership section in step with the current user.
 * onCreateView must run first because it assigns binding, which every later step reads; reading it
 * earlier throws UninitializedPropertyAccessException. In onViewCreated, the user LiveData
 * observer chooses between the member and non-member layouts on every emission. The Alipay config
 * observer starts a fresh loader on a background task for each config it receives. The companion
 * object holds the agreement page addresses, one of which the membership agreement entry opens.
 */
package com.galneto.cleaner.home.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings

import com.galneto.cleaner.business.ui.TalrobexBrowserActivity
import com.galneto.cleaner.data.user.UserSession
import com.galneto.cleaner.databinding.FragmentSettingsVipBinding
import com.galneto.qnqlw.R
import com.talrobex.framework.base.BaseFragment

import alipay.AlipayRepository
import net.config.ServerUrls
import app.home.click.SettingsAboutClickListener
import app.home.click.SettingsClickListener
import app.home.click.SettingsFeedbackClickListener
import app.home.click.SettingsFirstClickListener
import app.home.click.SettingsSecondClickListener
import stats.Analytics
import task.EventBus
import logging.Logger
import alipay.AlipayInfoLoader
import settings.ContactTitleOneSpan
import settings.ContactTitleTwoSpan
import util.RandomUtil
import views.gone
import views.visible
import vip.VipEnvironment

import kotlin.math.abs

/**
 * 设置页面 & VIP事项.
 */
class SettingsFragment : BaseFragment() {
    /**
     * Assigned only in onCreateView, after every required child view has been found; the observers
     * in onViewCreated read it each time they fire.
     */
    lateinit var binding: FragmentSettingsVipBinding
    /**
     * Replaced by a new loader on every Alipay config emission, so it holds the loader for the
     * latest config; it stays uninitialized until the first emission arrives.
     */
    lateinit var isShowAlipay: AlipayInfoLoader

    /**
     * Inflates the layout and checks each required child in a fixed order, building the binding
     * from the ones it keeps; views that are looked up and then dropped must still exist.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_settings_vip, container, false)
        // 逐个查找必需的控件, 缺少任何一个都会抛出异常
        var id = R.id.about_us
        // A failed lookup leaves this block through return@run and falls through to the throw
        // below; only a complete set of views reaches the return inside.
        run {
            val aboutUs = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.ctl_contact_cs
            val ctlContactCs = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.download_manager
            val downloadManager = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.fl_header
            val flHeader = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.go_open_vip
            val goOpenVip = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = R.id.login_ids
            val loginIds = ViewBindings.findChildViewById<Group>(view, id) ?: return@run
            id = R.id.no_have_vip
            val noHaveVip = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.setting_bottom_space
            // The result is dropped, so this view is only checked for presence and is not passed
            // to the binding.
            ViewBindings.findChildViewById<Space>(view, id) ?: return@run
            id = R.id.setting_entrance
            val settingEntrance = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.setting_test
            val settingTest = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.setting_vip_history
            val settingVipHistory = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.setting_vip_refund
            val settingVipRefund = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.top_user_bg
            val topUserBg = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.tv_alipay
            val tvAlipay = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_feedback
            val tvFeedback = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_settings
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_title1
            val tvTitle1 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_title2
            val tvTitle2 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.user_account
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.user_agreement
            val userAgreement = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.user_agreement_privacy
            val userAgreementPrivacy = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.user_avatar
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.user_nickname
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.user_unlogin_go
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.user_unlogin_tip
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.val_quan_neng
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.vip_agreement
            val vipAgreement = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.vip_app_des
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.vip_app_name
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.vip_id
            val vipId = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.vip_ids
            val vipIds = ViewBindings.findChildViewById<Group>(view, id) ?: return@run
            id = R.id.vip_img
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.vip_img_space
            ViewBindings.findChildViewById<Space>(view, id) ?: return@run
            id = R.id.vip_information
            val vipInformation = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.vip_paid
            ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            // Arguments are positional and must follow the constructor's order; the root cast
            // needs the layout's top element to be a LinearLayout, otherwise a ClassCastException
            // is thrown.
            binding = FragmentSettingsVipBinding(
                view as LinearLayout,
                aboutUs, ctlContactCs, downloadManager, flHeader, goOpenVip,
                loginIds, noHaveVip, settingEntrance, settingTest, settingVipHistory,
                settingVipRefund, topUserBg, tvAlipay, tvFeedback, tvTitle1,
                tvTitle2, userAgreement, userAgreementPrivacy, vipAgreement, vipId,
                vipIds, vipInformation
            )
            return binding.root
        }
        // Reached only when some lookup returned null; getResourceName turns the last id tried
        // into its resource name, so a layout without vip_paid reports that entry's name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Some listener classes serve more than one entry, and the entries differ only in the second
     * constructor argument: SettingsSecondClickListener gets 0 for the settings entry and 1 for
     * refunds.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The login group starts hidden, and nothing else in this class shows it.
        binding.loginIds.gone()
        // 设置入口
        binding.settingEntrance.setOnClickListener(SettingsSecondClickListener(this, 0))
        // 下载管理
        binding.downloadManager.setOnClickListener(SettingsClickListener(this, 0))
        // 关于我们
        binding.aboutUs.setOnClickListener(SettingsAboutClickListener(this, 0))
        // 去反馈
        binding.tvFeedback.setOnClickListener(SettingsFeedbackClickListener(this, 0))
        // 会员退款
        binding.settingVipRefund.setOnClickListener(SettingsSecondClickListener(this, 1))
        // 用户协议
        binding.userAgreement.setOnClickListener(SettingsClickListener(this, 1))
        // 会员协议
        binding.vipAgreement.setOnClickListener {
            // Opens the membership agreement address, computed once when the companion object was
            // initialized, so repeated taps load the same query value.
            startActivity(TalrobexBrowserActivity.newIntent(VIP_AGREEMENT_URL))
        }
        // 隐私政策
        binding.userAgreementPrivacy.setOnClickListener(SettingsFirstClickListener(this, 1))
        // 会员记录
        binding.settingVipHistory.setOnClickListener(SettingsAboutClickListener(this, 1))
        // 联系客服
        binding.ctlContactCs.setOnClickListener(SettingsFeedbackClickListener(this, 1))
        // 支付宝
        binding.tvAlipay.setOnClickListener(SettingsFirstClickListener(this, 0))

        // 联系客服标题
        val title1 = SpannableString(requireContext().getString(R.string.setting_contact_cs_title1))
        // Styles characters 10 to 13 of the first title; setSpan throws IndexOutOfBoundsException
        // if the string is shorter than 14 characters, so each localized version must reach that
        // length.
        title1.setSpan(ContactTitleOneSpan(), 10, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tvTitle1.text = title1
        val title2 = SpannableString(requireContext().getString(R.string.setting_contact_cs_title2))
        // The same length rule holds for the second title, whose span covers indexes 7 to 13.
        title2.setSpan(ContactTitleTwoSpan(), 7, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tvTitle2.text = title2
        // Built once per view creation and reused by every goOpenVip listener set below.
        val intent = VipEnvironment.createVipIntent(requireContext())

        // 会员信息
        UserSession.Holder.instance.userLiveData.observe(viewLifecycleOwner) { userBean ->
            if (userBean.vipUser() && !userBean.isLocalVipUser()) {
                // Member branch, taken only when vipUser is true and isLocalVipUser is false: it
                // shows the header, member card, ids and member-only entries, and hides the
                // feedback entry in favour of contacting customer service.
                binding.flHeader.visible()
                binding.noHaveVip.gone()
                binding.vipInformation.visible()
                binding.topUserBg.visible()
                binding.vipIds.visible()

                // Fills the id template with the user's id each time the user changes.
                binding.vipId.text = getString(R.string.vip_id_rp, userBean.id)
                binding.settingVipRefund.visible()
                binding.settingVipHistory.visible()
                binding.ctlContactCs.visible()
                binding.tvFeedback.gone()

            } else {
                // Non-member branch, also taken for local members: it shows the purchase prompt
                // and the feedback entry and hides the member-only entries.
                binding.flHeader.visible()
                binding.noHaveVip.visible()
                binding.vipInformation.gone()
                binding.topUserBg.gone()
                binding.vipIds.gone()

                binding.settingVipRefund.gone()
                binding.settingVipHistory.gone()
                binding.ctlContactCs.gone()
                binding.tvFeedback.visible()
                // Setting the listener on each emission replaces the previous one, so a tap always
                // starts the single intent built above.
                binding.goOpenVip.setOnClickListener {
                    requireActivity().startActivity(intent)
                }
                // Logged on every emission that lands in this branch, including repeats for the
                // same user and local members whose prompt is hidden just after.
                Analytics.getInstance().onEvent("wode_page", "wode_kaitong")
            }
            Logger.log("siVIP", "vip信息==${userBean.isLocalVipUser()}")
            // Runs after either branch and overrides it: when membership is disabled, or for a
            // local member, the header, agreement, member card and prompt all end up hidden. For
            // example, a local member first takes the else branch, which shows noHaveVip, and this
            // step hides it again.
            if (!VipEnvironment.VIP_ENABLED || userBean.isLocalVipUser()) {
                binding.flHeader.gone()
                binding.vipAgreement.gone()
                binding.vipInformation.gone()
                binding.noHaveVip.gone()
            }
        }

        // Each emitted config produces a new loader whose callback receives that config and this
        // fragment; earlier loaders are not cancelled.
        AlipayRepository.Holder.instance.config.observe(viewLifecycleOwner) { config ->
            isShowAlipay = AlipayInfoLoader(AlipayStatusCallback(config, this))
            // The background task (the loader asks the server) captures this local loader, so it
            // runs against the loader built for this emission even if a later emission reassigns
            // isShowAlipay.
            val loader = isShowAlipay
            // Keeps the loader call off the main thread.
            EventBus.runOnBackground {
                loader.assertThirdAliPayAd()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }


    /**
     * Each address is computed once, when the companion object is first initialized, so its k
     * query value stays fixed for the life of the process; abs removes a negative sign from the
     * random value.
     */
    companion object {
        @JvmField
        val userAgreementUrl =
            ServerUrls.local("http://api.vendor.example/cms/clear/qnqlw/page/yhxy.html?k=${abs(RandomUtil.next())}")

        @JvmField
        val productAgreementUrl =
            ServerUrls.local("http://api.vendor.example/cms/clear/qnqlw/page/cpxy.html?k=${abs(RandomUtil.next())}")

        val VIP_AGREEMENT_URL =
            ServerUrls.local("http://api.vendor.example/cms/clear/qnqlw/page/hyxy.html?k=${abs(RandomUtil.next())}")
    }

}
