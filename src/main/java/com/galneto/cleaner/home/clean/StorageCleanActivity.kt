/*
 * Shows the device's storage use and scans six categories, each row with its own spinner and size
 * label. onStart reports a show event and asks the view model to scan. initData then reacts to the
 * view model's state flow: each per-row state stops one spinner and fills that row's size, and
 * Cleared unlocks every row and the start button. Cleared is set once the view model's counted
 * items reach six, which also copies the selected size into StorageCleanStore. Row clicks open
 * other pages through launchWithResult with one shared result launcher, and the page closes itself
 * if the user turns VIP while it is open.
 */
package com.galneto.cleaner.home.clean

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.galneto.cleaner.application.BaseAppActivity
import com.galneto.cleaner.data.user.UserSession
import com.galneto.cleaner.databinding.ActivityStorageCleanBinding
import com.galneto.cleaner.util.ktx.formatSize
import com.galneto.qnqlw.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import router.PageLauncher
import app.storage.scan.CleanState
import app.storage.scan.SpinAnimatorHelper
import stats.Analytics as EventReporter
import storage.StorageCleanStore
import views.visible as toVisible

/**
 * 存储空间清理：扫描各类文件并展示各项占用大小。
 */
class StorageCleanActivity : BaseAppActivity<ActivityStorageCleanBinding>() ,PageLauncher{

    /** 各项扫描时的加载旋转动画 */
    private var qqAnimator: ObjectAnimator? = null
    private var wxAnimator: ObjectAnimator? = null
    private var appAnimator: ObjectAnimator? = null
    private var photoAnimator: ObjectAnimator? = null
    private var videoAnimator: ObjectAnimator? = null
    /**
     * All six stay null until initViews builds them, so every start and cancel call below uses ?.
     * and skips any that is still missing.
     */
    private var repeatFilesAnimator: ObjectAnimator? = null


    /**
     * Built on first access. The collectors in initData and startScanning in onStart share this
     * one instance, so its flows and size fields are what the rows display.
     */
    private val viewModel: StorageCleanViewModel by lazy {
        StorageCleanViewModel()
    }

    /**
     * Starts true. It is set false when the state reaches Cleared or when a page launched through
     * resultLauncher returns RESULT_OK. Nothing here sets it back to true.
     */
    var isScanning = true
    /**
     * Registered in a field initializer so it exists before the activity is started, as
     * registerForActivityResult requires. Every row and the start button pass this same launcher,
     * so a RESULT_OK from any of those pages clears isScanning.
     */
    @JvmField
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // 处理返回结果
        if (result.resultCode == RESULT_OK) {
            isScanning = false
        }
    }

    /**
     * Builds a plain explicit intent with no extras, so callers need only a Context to open this
     * page.
     */
    companion object IntentFactory {

        fun createIntent(ctx: Context): Intent {
            return Intent(ctx, StorageCleanActivity::class.java)
        }
    }

    override fun createViewBinding() =
        ActivityStorageCleanBinding.inflate(layoutInflater)

    override fun initViews() {

        setupImmersiveMode()

        with(binding) {
            //创建旋转动画
            wxAnimator =
                SpinAnimatorHelper.createSpinAnimator(ivLoadingWx, listOf(tvSizeWx, ivSizeWx))
            qqAnimator =
                SpinAnimatorHelper.createSpinAnimator(ivLoadingQq, listOf(tvSizeQq, ivSizeQq))
            appAnimator =
                SpinAnimatorHelper.createSpinAnimator(ivLoadingApp, listOf(tvSizeApp, ivSizeApp))
            photoAnimator =
                SpinAnimatorHelper.createSpinAnimator(ivLoadingPhoto, listOf(tvSizePhoto, ivSizePhoto))
            videoAnimator =
                SpinAnimatorHelper.createSpinAnimator(ivLoadingVideo, listOf(tvSizeVideo, ivSizeVideo))
            repeatFilesAnimator =
                SpinAnimatorHelper.createSpinAnimator(
                    ivLoadingRepeatFiles,
                    listOf(tvSizeRepeatFiles, ivSizeRepeatFiles)
                )

            with(binding) {
                //微信
                llWx.setOnClickListener {
                    // The llWx row is the only one that opens CleanWXActivity. Like the
                    // repeated-files row and the start button, it passes forceJump = true, while
                    // the other four rows pass false.
                    launchWithResult(
                        context = this@StorageCleanActivity,
                        intent = CleanWXActivity.createIntent(this@StorageCleanActivity),
                        page = "qinglicuncu",
                        forceJump = true,
                        absClickCode = null,
                        launcher = resultLauncher
                    )
                }

                //QQ
                llQq.setOnClickListener {
                    // The QQ, photo, video, app and repeated-files rows all open
                    // CleanWXDetailsActivity. They differ only in the int given to createIntent: 2
                    // here, then 0, 1, 3 and -1 below.
                    launchWithResult(
                        context = this@StorageCleanActivity,
                        intent = CleanWXDetailsActivity.createIntent(
                            this@StorageCleanActivity,
                            2
                        ),
                        page = "qinglicuncu",
                        forceJump = false,
                        absClickCode = null,
                        launcher = resultLauncher
                    )
                }

                //照片
                llPhoto.setOnClickListener {
                    launchWithResult(
                        context = this@StorageCleanActivity,
                        intent =  CleanWXDetailsActivity.createIntent(this@StorageCleanActivity, 0),
                        page = "qinglicuncu",
                        forceJump = false,
                        absClickCode = null,
                        launcher = resultLauncher
                    )

                }

                //视频
                llVideo.setOnClickListener {
                    launchWithResult(
                        context = this@StorageCleanActivity,
                        intent = CleanWXDetailsActivity.createIntent(this@StorageCleanActivity, 1),
                        page = "qinglicuncu",
                        forceJump = false,
                        absClickCode = null,
                        launcher = resultLauncher
                    )
                }
                //APP
                llApp.setOnClickListener {
                    launchWithResult(
                        context = this@StorageCleanActivity,
                        intent = CleanWXDetailsActivity.createIntent(this@StorageCleanActivity, 3),
                        page = "qinglicuncu",
                        forceJump = false,
                        absClickCode = null,
                        launcher = resultLauncher
                    )
                }
                //重复文件
                llRepeatFiles.setOnClickListener {
                    launchWithResult(
                        context = this@StorageCleanActivity,
                        intent =    CleanWXDetailsActivity.createIntent(this@StorageCleanActivity, -1),
                        page = "qinglicuncu",
                        forceJump = true,
                        absClickCode = null,
                        launcher = resultLauncher
                    )

                }
                //开始清理
                tvStart.setOnClickListener {
                    // The start button is the only caller that passes a null intent and leaves
                    // absClickCode at its default. It is also the only one that calls
                    // launchWithResult from a lifecycleScope coroutine rather than directly.
                    lifecycleScope.launch {
                        launchWithResult(
                            context = this@StorageCleanActivity,
                            intent = null,
                            page = "qinglicuncu",
                            forceJump = true,
                            launcher = resultLauncher
                        )
                    }
                }
                /* 返回按钮 */
                ivBack.setOnClickListener { finish() }

            }
        }
    }

    override fun initData() {

        // VIP变化监听：成为会员后关闭页面
        // LiveData hands the current user at once: only a turn to VIP while open closes the page.
        var wasVip = UserSession.Holder.instance.user.vipUser()
        UserSession.Holder.instance.userLiveData.observe(this) {
            if (it.vipUser() && !wasVip) {
                finish()
            }
            // Updated after every emission, so a user who leaves VIP and then becomes VIP again
            // while the page is open also closes it.
            wasVip = it.vipUser()
        }

        // The storage card is filled first. The three collectors below are launched only after
        // getStorageUsage returns.
        lifecycleScope.launchWhenCreated {
            // 显示存储占用
            val storage = StorageCleanStore.getStorageUsage()
            // A null result skips both the storage card and the clean_space usage event, but the
            // collectors still start.
            if (storage != null) {
                with(binding) {
                    tvStorage.text = getString(
                        R.string.storage_clean__117gb_128gb,
                        storage.first.formatSize(),
                        storage.second.formatSize()
                    ).format()
                    // Computes first * 100 / second and truncates it to an Int, so first = 60 and
                    // second = 128 give 46.
                    pbStorage.progress =
                        (storage.first * 100 / storage.second).toInt()
                }
                // The event text puts second before first, the reverse of the order in the
                // on-screen string.
                EventReporter.getInstance().report(
                    "clean_space",
                    "clean_space_【%s】_【%s】".format(
                        storage.second.formatSize(),
                        storage.first.formatSize()
                    )
                )
            }
            // Each flow gets its own child coroutine so the three are collected at once. collect
            // suspends while its flow is active, so collecting them in sequence would hold back
            // the ones after it.
            launch {
                // 观察已选大小
                viewModel.selectedSize.collect { size ->
                    binding.tvAllSize.text = size.formatSize()
                }
            }
            launch {
                // 观察已扫描完成的项数
                viewModel.selectedCount.collect { count ->
                    if (count >= 6) {
                        viewModel.setState(CleanState.Cleared)
                        StorageCleanStore.selectedCleanSize.value =
                            viewModel.selectedSize.value
                    } else {
                        return@collect
                    }
                }
            }
            launch {
                // 观察扫描状态
                viewModel.state.collect {
                    // Six states each settle one row: ApkScanned fills the app row with totalSize,
                    // Paused fills video with imageSize, PhotoScanned fills photo with videoSize,
                    // Finished fills QQ with audioSize, Failed fills the llWx row with apkSize and
                    // Cancelled fills repeated files with cacheSize.
                    when (it) {
                        is CleanState.Scanning -> {
                            Log.d("StorageClean1", "开始扫描中...")
                            with(binding) {
                                // Locks all six rows and the start button and starts all six
                                // spinners. Each spinner is stopped later by its own row's state
                                // or all together on Cleared.
                                tvScanApk.toVisible()
                                listOf(
                                    llApp,
                                    llRepeatFiles,
                                    llVideo,
                                    llPhoto,
                                    llQq,
                                    llWx,
                                    tvStart
                                ).forEach { it.isClickable = false }
                            }

                            listOf(
                                qqAnimator,
                                wxAnimator,
                                appAnimator,
                                photoAnimator,
                                videoAnimator,
                                repeatFilesAnimator
                            ).forEach {
                                it?.start()
                            }
                        }

                        is CleanState.ApkScanned -> {
                            Log.d(
                                "StorageClean1",
                                "apk 扫描完成 总大小为：" + viewModel.totalSize.formatSize()
                            )
                            appAnimator?.cancel()
                            binding.tvSizeApp.text=viewModel.totalSize.formatSize()
                        }

                        is CleanState.Paused -> {
                            Log.d(
                                "StorageClean1",
                                "video 扫描完成 总大小为：" + viewModel.imageSize.formatSize()
                            )
                            videoAnimator?.cancel()
                            binding.tvSizeVideo.text=viewModel.imageSize.formatSize()
                        }

                        is CleanState.PhotoScanned -> {
                            Log.d(
                                "StorageClean1",
                                "photo 扫描完成 总大小为：" + viewModel.videoSize.formatSize()
                            )
                            photoAnimator?.cancel()
                            binding.tvSizePhoto.text=viewModel.videoSize.formatSize()

                        }

                        is CleanState.Finished -> {
                            Log.d(
                                "StorageClean1",
                                "QQ 扫描完成 总大小为：" + viewModel.audioSize.formatSize()
                            )
                            qqAnimator?.cancel()
                            binding.tvSizeQq.text=viewModel.audioSize.formatSize()
                        }

                        is CleanState.Failed -> {
                            Log.d(
                                "StorageClean1",
                                "WX 扫描完成 总大小为：" + viewModel.apkSize.formatSize()
                            )
                            wxAnimator?.cancel()
                            binding.tvSizeWx.text=viewModel.apkSize.formatSize()
                        }


                        is CleanState.Cancelled -> {
                            Log.d(
                                "StorageClean1",
                                "File 扫描完成 总大小为：" + viewModel.cacheSize.formatSize()
                            )
                            repeatFilesAnimator?.cancel()
                            binding.tvSizeRepeatFiles.text=viewModel.cacheSize.formatSize()
                        }

                        is CleanState.Cleared -> {
                            Log.d(
                                "StorageClean1",
                                "All 扫描完成"
                            )
                            // Restores the start button's final label, background and
                            // clickability. This is the only state branch that sets isScanning to
                            // false.
                            binding.tvStart.apply {
                                text = getString(R.string.storage_clean_btn_text)
                                setBackgroundResource(R.drawable.shape_00b502_22)
                                isClickable = true
                            }
                            isScanning = false
                            with(binding) {
                                // Hides the scanning hint. The check leaves a view that is already
                                // invisible untouched.
                                if (tvScanApk.visibility != View.INVISIBLE) {
                                    tvScanApk.visibility = View.INVISIBLE
                                }
                                listOf(
                                    llApp,
                                    llRepeatFiles,
                                    llVideo,
                                    llPhoto,
                                    llQq,
                                    llWx,
                                    tvStart
                                ).forEach { it.isClickable = true }
                            }
                            // Cancels all six spinners, which also stops any row whose own state
                            // never arrived before Cleared.
                            listOf(
                                qqAnimator,
                                wxAnimator,
                                appAnimator,
                                photoAnimator,
                                videoAnimator,
                                repeatFilesAnimator
                            ).forEach {
                                it?.cancel()
                            }
                        }

                        is CleanState.Idle -> {}

                        is CleanState.Queued -> {

                        }
                    }
                }

            }

        }
    }


    /**
     * Cancels any spinner still running and clears the showing flag. The flag is set in onResume
     * but cleared only here, so it stays true while the page is paused or stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        listOf(
            qqAnimator,
            wxAnimator,
            appAnimator,
            photoAnimator,
            videoAnimator,
            repeatFilesAnimator
        ).forEach {
            it?.cancel()
        }
        StorageCleanStore.isStorageCleanShowing = false
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume, so the flag is true whenever this page is in the foreground.
        StorageCleanStore.isStorageCleanShowing = true
    }

    override fun onStart() {
        super.onStart()

        // onStart runs on every start. Returning from a launched page that stopped this activity
        // therefore reports the show event again.
        EventReporter.getInstance().report(
            "clean_space",
           "clean_space_show"
        )
        // Also runs on every start, so each return to this page calls startScanning again on the
        // same view model.
        viewModel.startScanning(this)
    }

}
