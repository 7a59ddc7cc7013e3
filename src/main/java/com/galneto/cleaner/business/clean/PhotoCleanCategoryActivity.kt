/*
 * Tints the photo category screen, opens PhotoCleanPhotoDetailActivity for previews, and sends
 * both clean confirmations through the VIP check for VipFunctions.CLEAN.
 */
package com.galneto.cleaner.business.clean

import android.content.Intent
import android.os.Bundle

import com.galneto.qnqlw.R
import com.sdk.clean.PhotoClearOneCategoryActivity

import feature.VipFunctions

import task.TaskFinisher

import vip.VipEnvironment

import ui.ViewColorHelper

class PhotoCleanCategoryActivity : PhotoClearOneCategoryActivity() {
    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        ViewColorHelper.applyColor(
            this,
            R.color.exit_boost_btn_background_color
        )
    }

    override fun openPreview() {
        val intent = Intent(this, PhotoCleanPhotoDetailActivity::class.java)
        startActivity(intent)
    }

    /**
     * The TaskFinisher is wrapped in CategoryCallbackInvoker, so finishTask runs only if
     * execFunctionCheckVip invokes the wrapper.
     */
    override fun handleActivityResult(callBack: TaskFinisher?) {
        VipEnvironment.execFunctionCheckVip(
            this,
            VipFunctions.CLEAN, CategoryCallbackInvoker(callBack))
    }

    /**
     * Applies the same VIP gate as handleActivityResult, for the dialog path.
     */
    override fun handleDialogResult(callBack: TaskFinisher?) {
        VipEnvironment.execFunctionCheckVip(
            this,
            VipFunctions.CLEAN, CategoryCallbackInvoker(
                callBack
            )
        )
    }
}
