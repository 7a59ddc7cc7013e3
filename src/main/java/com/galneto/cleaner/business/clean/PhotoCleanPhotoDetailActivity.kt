/*
 * Tints the photo preview screen and sends its clean request through the VIP check for
 * VipFunctions.CLEAN.
 */
package com.galneto.cleaner.business.clean

import android.os.Bundle

import com.galneto.qnqlw.R
import com.sdk.clean.PhotoClearPreviewActivity

import feature.VipFunctions

import task.TaskFinisher

import vip.VipEnvironment

import ui.ViewColorHelper

class PhotoCleanPhotoDetailActivity : PhotoClearPreviewActivity() {
    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        ViewColorHelper.applyColor(
            this,
            R.color.pop_ad_btn_text_color
        )
    }

    /**
     * finishTask on callBack runs only when execFunctionCheckVip invokes the
     * PhotoDetailCallbackInvoker.
     */
    override fun launchRequest(callBack: TaskFinisher?) {
        VipEnvironment.execFunctionCheckVip(
            this,
            VipFunctions.CLEAN, PhotoDetailCallbackInvoker(callBack))
    }
}
