/*
 * Builds the home screen: onCreateView inflates and binds the layout, and onViewCreated fills the
 * banner, hosts a child fragment in fl_home_clean and wires every tile to a listener object. Each
 * listener gets this fragment and an index from 0 to 2. Two ad loaders and an optional
 * user-session observer are tied to lifecycles, and a coroutine is launched for the resumed state.
 * onResume shows and shakes a permission warning while Cooling reports no permission, and hides it
 * otherwise. The lateinit binding, bannerImages, rotationAnimator and the public fields are the
 * state these steps share, and binding must be set before onViewCreated or onResume use it.
 */
package com.galneto.cleaner.home.fragment

import android.animation.ObjectAnimator
import android.app.Activity
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.home.click.HomeBannerClickListener
import app.home.click.HomeCleanClickListener
import app.home.click.HomeEntryClickListener
import app.home.click.HomeShortcutClickListener
import app.home.click.HomeSoftwareClickListener
import app.home.click.HomeSpecialClickListener
import app.home.click.HomeStorageCoroutine
import app.home.click.HomeToolClickListener
import app.home.click.HomeVipStateHandler
import app.home.click.LoopAnimatorListener
import app.home.click.MultiTypeObserver
import com.galneto.cleaner.application.BaseAppFragment
import com.galneto.cleaner.data.user.UserSession
import com.galneto.cleaner.databinding.FragmentHomeNew3Binding
import com.galneto.cleaner.home.adapter.HomeBannerAdapter
import com.galneto.cleaner.util.ktx.dp2px
import com.galneto.qnqlw.R
import com.talrobex.ad.cache.AdBridgeLoader
import stats.Analytics
import cooling.Cooling
import vip.VipEnvironment

class HomeFragment : BaseAppFragment() {


    /**
     * Holds the warning-button shake; it is null while the permission is granted, and it is
     * rebuilt whenever its target differs from the current binding's button.
     */
    private var rotationAnimator: ObjectAnimator? = null

    // ViewBinding 变量
    lateinit var binding: FragmentHomeNew3Binding

    // 广告加载器
    private val interstitialAdLoader by lazy {
        // Lazy, so it is first built when onViewCreated registers it as an observer;
        // requireContext and requireActivity throw unless the fragment is attached at that moment.
        AdBridgeLoader.Builder().apply {
            context = requireContext()
            activity = requireActivity()
            adPos = "home_show_interstitial"
            autoLoadEnabled = true
            autoRefresh = true
        }.build()
    }
    /**
     * Unlike the interstitial loader, this one does not load automatically, and it takes the
     * nullable activity instead of requireActivity.
     */
    private val adBridgeLoader by lazy {
        AdBridgeLoader.Builder().apply {
            activity = this@HomeFragment.activity
            context = requireContext()
            adPos = "home_clean_banner"
            normalStatKey = "homepage_ad"
            autoLoadEnabled = false
            autoRefresh = true
            loadCallback = AdLoadLogListener()
        }.build()
    }

    @JvmField
    var currentPosition = 0

    // The screen whose status bar the quick-scan widget tints.
    @JvmField
    var colorTarget: Activity? = null

    // Banner 相关变量
    var bannerAdapter: HomeBannerAdapter? = null
    /**
     * A val list that is refilled in place by clear and addAll on each onViewCreated.
     */
    val bannerImages = mutableListOf<Int>()
    companion object {
        // Exposes the companion object itself as a static field named companion.
        @JvmField
        val companion = this

        // Used only when the VIP feature is on and the user is not VIP; it adds home_banner_vip_bg
        // in front of the two default images, giving 3 pages instead of 2.
        val bannerIdsVip = listOf(
            R.drawable.home_banner_vip_bg,
            R.drawable.bg_home_new3_17,
            R.drawable.bg_home_new3_1
        )
        val bannerIdsDefault = listOf(
            R.drawable.bg_home_new3_17,
            R.drawable.bg_home_new3_1
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with the fragment's own layoutInflater and a null root, so the root's layout_
        // attributes are not resolved against a parent here.
        val rootView = layoutInflater.inflate(R.layout.fragment_home_new3, null, false)
        // onViewCreated and onResume both dereference binding, so it must be assigned here first.
        binding = FragmentHomeNew3Binding.bind(rootView)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        Analytics.getInstance().onEvent("home", "show")
        // Checked on every resume, so the warning tracks permission changes made while the
        // fragment was paused.
        if (!Cooling.isPermissionGranted()) {
            binding.ibPermissionWarn.visibility = View.VISIBLE
            // The animator is built once per view and reused on later resumes; calling start()
            // again restarts it from the first keyframe.
            if (rotationAnimator?.target !== binding.ibPermissionWarn) {
                // Listeners are removed before cancel so the old animator fires no cancel or end
                // callbacks into its LoopAnimatorListener.
                rotationAnimator?.removeAllListeners()
                rotationAnimator?.cancel()
                // Nine keyframes give eight linear segments over 500 ms, each 62.5 ms: three
                // left-right swings of 10 degrees, then back to 0.
                rotationAnimator = ObjectAnimator.ofFloat(
                    binding.ibPermissionWarn,
                    View.ROTATION,
                    0f,
                    10f,
                    -10f,
                    10f,
                    -10f,
                    10f,
                    -10f,
                    0f
                ).apply {
                    duration = 500L // 动画时长
                    interpolator = LinearInterpolator() // 线性动画
                    startDelay = 2000L // 延迟 2 秒
                    addListener(LoopAnimatorListener())
                }
            }
            // Each start waits the 2000 ms start delay again, so the shake begins 2 s after every
            // resume.
            rotationAnimator?.start()
        } else {
            binding.ibPermissionWarn.visibility = View.GONE
            // Dropping the animator means a later loss of permission builds a fresh one bound to
            // the current view.
            rotationAnimator?.let {
                it.removeAllListeners()
                it.cancel()
                rotationAnimator = null
            }
        }
    }

    // 所有 View 的初始化和事件处理
    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Banner 初始化
        if (VipEnvironment.VIP_ENABLED && !VipEnvironment.isVipUser()) {
            // Clearing first keeps a recreated view from appending to the earlier images; without
            // it, a second pass would hold 4 or 6 entries.
            bannerImages.clear()
            bannerImages.addAll(bannerIdsVip)

        } else {
            bannerImages.clear()
            bannerImages.addAll(bannerIdsDefault)
        }
        colorTarget = requireActivity()
        // The quick junk-scan widget sits under the storage bar; a recreated view keeps the
        // restored one.
        if (childFragmentManager.findFragmentById(R.id.fl_home_clean) == null) {
            // commit only schedules the transaction, so the child fragment is not attached yet
            // when this line returns.
            childFragmentManager.beginTransaction().add(R.id.fl_home_clean, CleanFragment()).commit()
        }
        // The activation price is null when sVipPriceInfo is null, and the adapter receives that
        // null.
        bannerAdapter = HomeBannerAdapter(requireContext(), bannerImages,requireActivity(),VipEnvironment.getVipEnvironment().sVipPriceInfo?.activationPrice)
        // Tiles share a few listener classes and differ only by index: HomeEntryClickListener gets
        // 0 here, 1 on varVideo and 2 on varJiaSu1.
        binding.buttonClear.setOnClickListener(
            HomeEntryClickListener(
                this@HomeFragment,
                0
            )
        )

        binding.banner.apply {
            addBannerLifecycleObserver(requireActivity())
            setAdapter(bannerAdapter)
            setIndicator(binding.indicator2,false)
            // The same 6 dp size is used for both the normal and the selected indicator width.
            val indicatorSize = 6.dp2px()
            setIndicatorWidth(indicatorSize,indicatorSize)
            setIndicatorNormalColor(Color.parseColor("#D9E7FF"))
            setIndicatorSelectedColor(Color.parseColor("#5085FF"))
            setIndicatorSpace(8.dp2px())
            // Pages advance every 5000 ms.
            setLoopTime(5000)
            // The listener receives the banner view itself through this@apply.
            setOnBannerListener(HomeBannerClickListener(this@HomeFragment,this@apply))
        }


        binding.ibPermissionWarn.setOnClickListener(
            HomeToolClickListener(this@HomeFragment, 0)
        )
        binding.varJiaSu.setOnClickListener(
            HomeCleanClickListener(this@HomeFragment, 0)
        )
        binding.varBinDu.setOnClickListener(
            HomeToolClickListener(this@HomeFragment, 1)
        )
        binding.varWeiXin.setOnClickListener(
            HomeSpecialClickListener(this@HomeFragment, 1)
        )

        binding.varQuanMian.setOnClickListener(
            HomeShortcutClickListener(this@HomeFragment, 1)
        )

        binding.varWenJian.setOnClickListener(
            HomeSoftwareClickListener(this@HomeFragment, 1)
        )

        binding.varJiaSu1.setOnClickListener(
            HomeEntryClickListener(
                this@HomeFragment,
                2
            )
        )
        binding.varPhoto.setOnClickListener(
            HomeCleanClickListener(this@HomeFragment, 1)
        )
        binding.varTemp.setOnClickListener(
            HomeToolClickListener(this@HomeFragment, 2)
        )
        binding.varTongZhiLan.setOnClickListener(
            HomeSpecialClickListener(this@HomeFragment, 2)
        )
        binding.varShengDian.setOnClickListener(
            HomeSpecialClickListener(this@HomeFragment, 0)
        )

        binding.varQq.setOnClickListener(
            HomeShortcutClickListener(this@HomeFragment, 0)
        )
        binding.varRuanJian.setOnClickListener(
            HomeSoftwareClickListener(this@HomeFragment, 0)
        )
        binding.varVideo.setOnClickListener(
            HomeEntryClickListener(
                this@HomeFragment,
                1
            )
        )

        // Registers on the fragment lifecycle, not the view's; on a recreated view the same
        // instances are added again, and a lifecycle registry ignores an observer it already
        // holds.
        lifecycle.addObserver(adBridgeLoader)
        lifecycle.addObserver(interstitialAdLoader)

        // The debug entry is hidden but still wired, with index 2.
        binding.tvDebug.visibility = View.GONE
        binding.tvDebug.setOnClickListener(
            HomeShortcutClickListener(this@HomeFragment, 2)
        )

        // 注册观察者
        if (VipEnvironment.VIP_ENABLED) {
            // The observer uses the fragment view as lifecycle owner, so it is removed when the
            // view is destroyed.
            UserSession.Holder.instance.userLiveData.observe(viewLifecycleOwner, MultiTypeObserver(
                HomeVipStateHandler(this), 0
            )
            )
        }
        // Uses the fragment's lifecycleScope, so each view creation launches another run of
        // HomeStorageCoroutine, which runs only while the fragment is at least resumed.
        lifecycleScope.launchWhenResumed(HomeStorageCoroutine(this))
    }


}
