/*
 * Shows virus scan results in three collapsible risk lists, each with its own count, and lets the
 * user uninstall every high and mid risk app in one go. The execute button deletes each such
 * item's file, adds its package to ScanResultFilter.history, and opens a system uninstall prompt
 * for it. On every resume, history packages that are no longer installed have their entries
 * removed from ScanResultFilter.results, and all three lists are rebuilt. A package-removed
 * receiver is registered when the page is created and unregistered in onDestroy. openResultPage
 * moves on to CleanProcessAdActivity with the same ad position that was preloaded at creation,
 * then closes this page.
 */
package com.galneto.cleaner.business.adware

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.launcher.ShortcutChecker
import com.galneto.cleaner.business.ad.CleanProcessAdActivity
import com.galneto.cleaner.business.ad.SecondInterstitialCache
import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity
import com.galneto.cleaner.databinding.ActivityVirusScanResultBinding
import com.galneto.qnqlw.R
import com.talrobex.framework.base.BaseFrameActivity
import app.common.CoroutineUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import scan.ScanItem
import stats.Analytics
import ui.StatusBarUtils
import app.clean.actions.ScanResultFilter

// 病毒查杀结果页
class VirusScanResultActivity : BaseFrameActivity() {
    /**
     * Inflated lazily on first access, which is the setContentView call in onActivityCreate, so
     * every later binding use gets the same view tree.
     */
    val binding by lazy {
        ActivityVirusScanResultBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Built with this activity; it is registered at the end of onActivityCreate and unregistered
     * in onDestroy.
     */
    private val uninstallReceiver = AppUninstallReceiver(this)

    /**
     * Public and lateinit, and replaced by renderRecycleView, so a reference held elsewhere may
     * point to an adapter no longer attached; reading it before onActivityCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adwareAdapter: AppInfoAdapter
    lateinit var lowRiskAdapter: AppInfoAdapter
    private lateinit var safeAdapter: AppInfoAdapter

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        setContentView(binding.root)

        // 设置状态栏颜色
        StatusBarUtils.setColor(this, Color.parseColor("#F8635E"))

        // 展示身份分组数据
        adwareAdapter = AppInfoAdapter(this, ScanResultFilter.highRisk().toMutableList())
        // toMutableList gives each adapter its own copy, so later edits to
        // ScanResultFilter.results do not show up here until renderRecycleView builds new
        // adapters.
        lowRiskAdapter = AppInfoAdapter(this, ScanResultFilter.midRisk().toMutableList())
        safeAdapter = AppInfoAdapter(this, ScanResultFilter.lowRisk().toMutableList())

        // The headline counts only high and mid risk items, the same ones the execute button
        // targets; for example, 2 high and 3 mid give 5, whatever the low risk count is.
        binding.findAdwareTitle.text = getString(
            R.string.safety_live_adware_installed_title, ScanResultFilter.highRisk().size +
                    ScanResultFilter.midRisk().size
        )

        binding.rcvList1.layoutManager = LinearLayoutManager(this)
        binding.rcvList1.adapter = adwareAdapter

        binding.rcvList2.layoutManager = LinearLayoutManager(this)
        binding.rcvList2.adapter = lowRiskAdapter

        binding.rcvList3.layoutManager = LinearLayoutManager(this)
        binding.rcvList3.adapter = safeAdapter


        binding.tvTitle1.text =
            CoroutineUtils.appContext.getString(R.string.eyi_app)

        binding.tvTitle2.text =
            CoroutineUtils.appContext.getString(R.string.low_risk_app)


        binding.tvTitle3.text =
            CoroutineUtils.appContext.getString(R.string.safe_app)

        binding.appComment1.text = ScanResultFilter.highRisk().size.toString()

        binding.appComment2.text = ScanResultFilter.midRisk().size.toString()

        binding.appComment3.text = ScanResultFilter.lowRisk().size.toString()

        binding.appIcon1.setImageResource(R.drawable.virus_scan_eyi_app_icon)

        binding.appIcon2.setImageResource(R.drawable.virus_scan_low_risk_app_icon)

        binding.appIcon3.setImageResource(R.drawable.virus_scan_safe_app_icon)


        //展开或者收起身份类app
        binding.ctlTitle1.setOnClickListener {
            // Only VISIBLE maps to GONE; a list in any other state, including INVISIBLE, becomes
            // VISIBLE on the first tap.
            binding.rcvList1.visibility =
                if (binding.rcvList1.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        //展开或者收起低风险类app
        binding.ctlTitle2.setOnClickListener {
            binding.rcvList2.visibility =
                if (binding.rcvList2.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        //展开或者收起安全类app
        binding.ctlTitle3.setOnClickListener {
            binding.rcvList3.visibility =
                if (binding.rcvList3.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        // 卸载恶意及低风险应用
        ShortcutChecker.setDebouncedClickListener(binding.execute) {
            (ScanResultFilter.highRisk() + ScanResultFilter.midRisk()).forEach { item ->
                removeAdwareRecord(item)
                // One delete prompt is started per item, so a package with several high or mid
                // risk items gets several prompts; its package is recorded just before, so
                // onResume can check it after the prompt returns.
                startActivity(
                    Intent(Intent.ACTION_DELETE, Uri.parse("package:" + item.info.packageName))
                )
            }
        }


        // 注册一个卸载BroadcastReceiver
        val intentFilter = IntentFilter(Intent.ACTION_PACKAGE_REMOVED).apply {
            // PACKAGE_REMOVED broadcasts carry a package: data URI, and a filter with no data
            // scheme matches only intents without data, so without this line the receiver would
            // get none of them.
            addDataScheme("package")
        }
        registerReceiver(uninstallReceiver, intentFilter)

        Analytics.getInstance().event("virus", "danger_result_show")
        // The page openResultPage starts shows this front ad.
        SecondInterstitialCache.Holder.INSTANCE.preload("adware_uninstall_complete_front_ad")
    }

    // 卸载完成，打开流程辅助窗
    fun openResultPage() {
        // The ad position here is the one preloaded at the end of onActivityCreate, and the next
        // page name points the flow on to CommonResultAnimActivity.
        val bundle = Bundle().apply {
            putInt(
                "extra_page_type",
                17
            )
            putString(
                "extra_next_page_name",
                CommonResultAnimActivity::class.java.name
            )
            putString(
                "extra_process_ad_pos",
                "adware_uninstall_complete_front_ad"
            )
            putString(
                "extra_stat_prefix",
                "uninstall_done"
            )
        }
        val intent = Intent(this, CleanProcessAdActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        // Finishing removes this page from the back stack, so going back from the result flow does
        // not return to a list that may be stale.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 注销BroadcastReceiver
        unregisterReceiver(uninstallReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Package lookups run on IO because they hit the package manager; the shared lists are
        // read and edited on the main thread. After every return from an uninstall prompt, each
        // recorded package that is no longer installed has all of its scan results dropped.
        lifecycleScope.launch(Dispatchers.Main) {
            // A snapshot is iterated because the loop suspends for IO on each package, and history
            // may change meanwhile. Packages are never removed from history, so on later resumes
            // they are checked again and find no results left to drop.
            for (uninstallPkg in ScanResultFilter.history.toList()) {
                val installed = withContext(Dispatchers.IO) { isAppInstalled(uninstallPkg) }
                if (!installed) {
                    Logger.debug(TAG, "uninstallPkg is $uninstallPkg")
                    // Removing through the iterator lets every matching entry be dropped in one
                    // pass without a ConcurrentModificationException; a package with three results
                    // loses all three.
                    val iterator = ScanResultFilter.results.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next().info.packageName == uninstallPkg) {
                            iterator.remove()
                        }
                    }
                    // 卸载成功
                    renderRecycleView()
                }
            }
        }
    }

    /**
     * Called once for each uninstalled package found during a resume, so two removals cause two
     * full rebuilds, each reading the risk lists as they stand at that moment.
     */
    private fun renderRecycleView() {
        Logger.debug(TAG, "renderRecycleView")
        // Views may only be touched on the main thread, so the refresh is posted there.
        // Adapters are rebuilt from the current risk lists instead of edited in place.
        lifecycleScope.launch(Dispatchers.Main) {
            // 用最新的扫描结果刷新列表
            adwareAdapter = AppInfoAdapter(this@VirusScanResultActivity, ScanResultFilter.highRisk().toMutableList())
            lowRiskAdapter = AppInfoAdapter(this@VirusScanResultActivity, ScanResultFilter.midRisk().toMutableList())
            safeAdapter = AppInfoAdapter(this@VirusScanResultActivity, ScanResultFilter.lowRisk().toMutableList())
            binding.rcvList1.adapter = adwareAdapter
            binding.rcvList2.adapter = lowRiskAdapter
            binding.rcvList3.adapter = safeAdapter
            binding.findAdwareTitle.text = getString(
                R.string.safety_live_adware_installed_title, ScanResultFilter.highRisk().size +
                        ScanResultFilter.midRisk().size
            )
            binding.appComment1.text = ScanResultFilter.highRisk().size.toString()
            binding.appComment2.text = ScanResultFilter.midRisk().size.toString()
            binding.appComment3.text = ScanResultFilter.lowRisk().size.toString()
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is the only signal used here. The GET_ACTIVITIES flag only changes what the
     * returned info contains, which is never read.
     */
    private fun isAppInstalled(packageName: String): Boolean {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            return true // 应用已安装
        } catch (e: PackageManager.NameNotFoundException) {
            return false // 应用未安装
        }
    }

    companion object {
        const val NO_FLAG = 0
        private const val TAG = "te-test-VirusScanResultActivity"
    }

    /**
     * A null filePath skips deletion, and a missing file is left alone. Any exception while
     * deleting is printed and swallowed, and the return value of delete is ignored, so the package
     * is still recorded even when the file survives.
     */
    fun removeAdwareRecord(item: ScanItem) {
        item.filePath?.let {
            try {
                val file = File(it)
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        with(item.info) {
            // Every package asked to uninstall is re-checked in onResume.
            ScanResultFilter.history.add(packageName)
        }

    }
}
