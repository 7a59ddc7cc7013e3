/*
 * Adds a storage permission gate and a VIP check to the video clean screen. onInit logs a
 * video_show event, then scans at once if WRITE_EXTERNAL_STORAGE is held, or asks for it with
 * request code 1001. onRequestPermissionsResult scans on a grant and shows a toast otherwise.
 * Clean confirmation goes through execFunctionCheckVip, which finishes the task through
 * VideoCallbackInvoker.
 */
package com.galneto.cleaner.business.clean

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import logging.Logger

import com.sdk.clean.VideoClearActivity

import feature.VipFunctions

import stats.Analytics

import task.TaskFinisher

import vip.VipEnvironment

class VideoClearHelperActivity : VideoClearActivity() {
    val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    companion object Launcher

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        Analytics.getInstance().logEvent("video", "video_show")
        if (!hasStoragePermissions()) {
            // This 1001 must match the branch in onRequestPermissionsResult, or the answer is
            // ignored.
            ActivityCompat.requestPermissions(this, storagePermissions, 1001)
        } else {
            startVideoScan()
        }
    }

    override fun checkVipBeforeClean(callBack: TaskFinisher?) {
        VipEnvironment.execFunctionCheckVip(
            this,
            VipFunctions.CLEAN, VideoCallbackInvoker(callBack))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1001 -> {
                if (hasStoragePermissions()) {
                    Logger.debug("清理", "中间类：权限扫描")
                    startVideoScan()
                } else {
                    Toast.makeText(this, "无法访问存储设备", Toast.LENGTH_SHORT).show()
                }
            }

        }
    }

    /**
     * Returns false at the first permission that is not granted, and true only when every entry in
     * storagePermissions is granted.
     */
    fun hasStoragePermissions(): Boolean {
        storagePermissions.forEach {
            if (ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }
}
