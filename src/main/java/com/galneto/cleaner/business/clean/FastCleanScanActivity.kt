/*
 * Runs a junk scan behind an animated screen and opens FastCleanDetailsActivity when the scan
 * ends. onInit leaves early when the fast-trash cooldown is active or permissions are missing.
 * Otherwise it inflates the views, starts JunkScanner with the inner ScanCallback, and plays a GIF
 * and a bobbing icon animation. The callback shows the running junk size, and onDestroy stops the
 * scanner and cancels the animator.
 */
package com.galneto.cleaner.business.clean

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator

import cleanresult.CleanResultHelper
import clear.sdk.api.i.IClear
import clear.sdk.api.i.trashclear.TrashInfo
import clear.sdk.api.utils.FormatUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galneto.cleaner.databinding.ActivityNonSelroRiaScanAnimationBinding
import com.galneto.cleaner.home.MainActivity
import com.galneto.qnqlw.R
import com.talrobex.framework.base.BaseFrameActivity

import app.cooling.CleanCooldown

import permission.PermissionChecker

import junk.JunkScanner

import app.util2.AppUtils

class FastCleanScanActivity : BaseFrameActivity() {

    lateinit var viewBinding: ActivityNonSelroRiaScanAnimationBinding
    val scanController = JunkScanner()
    val scanCallback = ScanCallback()
    private var iconsAnimator: ObjectAnimator? = null

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)

        // While cooling, the result screen opens with -1L instead of a scan, and return keeps the
        // rest of onInit from running.
        if (CleanCooldown.isFastTrashCooling()) {
            FastCleanDetailsActivity.showResult(this, -1L)
            finish()
            return
        }

        // Without every permission, control passes to ApplyPermissionActivity with this activity's
        // intent under extra_key_jump and a MainActivity intent under extra_key_jump_back.
        if (!PermissionChecker.hasAllPermissions(this)) {
            val intent = Intent(this, ApplyPermissionActivity::class.java)
            intent.putExtra("extra_key_jump", getIntent())
            intent.putExtra("extra_key_jump_back", MainActivity.newIntent())
            startActivity(intent)
            finish()
            return
        }

        viewBinding = ActivityNonSelroRiaScanAnimationBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // The binding is assigned above first because callbacks write to trashSizeText, and
        // reading an unassigned lateinit property throws.
        scanController.start(scanCallback)

        val requestBuilder = Glide.with(this)
            .asGif()
            .load(R.drawable.non_vip_scan_animator)
            .apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA))

        requestBuilder.into(viewBinding.scanImage)

        // Moves the icons down from 0 to 10 dp over 1000 ms and back, without end, so one full
        // cycle takes 2 seconds.
        val animatorY = ObjectAnimator.ofFloat(
            viewBinding.iconsGroup, View.TRANSLATION_Y, 0f, AppUtils.dpToPx(this, 10f).toFloat()
        )
        animatorY.interpolator = LinearInterpolator()
        animatorY.duration = 1000
        animatorY.repeatCount = ObjectAnimator.INFINITE
        animatorY.repeatMode = ObjectAnimator.REVERSE
        animatorY.start()
        iconsAnimator = animatorY
    }

    override fun onDestroy() {
        scanController.stop()
        // On the early-return paths iconsAnimator is still null, so the ?. call skips cancel.
        iconsAnimator?.cancel()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // 不允许取消
    }

    companion object {
        const val defaultExtraId = 0
    }

    inner class ScanCallback : IClear.ICallbackScan {
        override fun onStart() {}

        override fun onProgressUpdate(type: Int, count: Int, tip: String?) {}

        override fun onFoundJunk(level: Int, count: Long, size: Long, info: TrashInfo?) {}

        override fun onFoundJunk(totalCount: Long, totalSize: Long, trashInfo: TrashInfo) {
            // A zero total leaves the previously shown size on screen.
            if (totalSize > 0) {
                viewBinding.trashSizeText.text = FormatUtils.formatTrashSize(totalSize)
            }
        }

        override fun onSingleTaskEnd(level: Int, totalCount: Long, totalSize: Long) {}

        /**
         * Runs for aborted and completed scans alike and opens the details screen with
         * extra_stat_prefix set to clean_done.
         */
        override fun onAllTaskEnd(aborted: Boolean) {
            val activity = this@FastCleanScanActivity
            CleanResultHelper.onScanFinished()
            val intent = Intent(activity, FastCleanDetailsActivity::class.java)
            intent.putExtra("extra_stat_prefix", "clean_done")
            activity.startActivity(intent)
            this@FastCleanScanActivity.finish()
        }
    }
}
