/*
 * Puts a storage permission gate in front of the photo-similarity clean entry screen and opens
 * PhotoCleanCategoryActivity for categories. onInit tints the screen and, when permission is
 * missing, asks for it and marks the request as pending. onRequestPermissionsResult either scans
 * or shows a toast. Two flags stop the onResume that follows from doing the same again. onResume
 * also creates the IPhotoSimilar proxy once.
 */
package com.galneto.cleaner.business.clean

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.galneto.qnqlw.R
import com.sdk.clean.PhotoClearEntryActivity

import app.common.CoroutineUtils

import logging.Logger

import mobilesmart.sdk.api.IPhotoSimilar

import photo.PhotoSimilarFactory

import ui.ViewColorHelper

/**
 * 照片相似清理
 */
class PhotoCleanActivity : PhotoClearEntryActivity() {
    /**
     * Builds the launch intent from CoroutineUtils.appInstance, so callers need no Activity
     * context.
     */
    companion object IntentFactory {
        fun createIntent(): Intent {
            return Intent(CoroutineUtils.appInstance, PhotoCleanActivity::class.java)
        }
    }

    /**
     * 保存需要申请的权限
     */
    val storagePermissionRequestCode = 1001
    val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Set when a request is sent and cleared when its answer arrives, so onResume neither scans
     * nor toasts while the answer is pending.
     */
    private var permissionRequestPending = false
    /**
     * Example: the dialog pauses the activity, and a grant starts a scan in
     * onRequestPermissionsResult. The next onResume sees this flag, clears it and skips a second
     * scan.
     */
    private var permissionResultHandled = false

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        ViewColorHelper.applyColor(
            this,
            R.color.exit_boost_btn_background_color
        )
        if (!hasStoragePermission()) {
            permissionRequestPending = true
            // On API 23 and up the request names WRITE_EXTERNAL_STORAGE; below that,
            // ActivityCompat receives storagePermissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    storagePermissionRequestCode
                )
            } else {
                ActivityCompat.requestPermissions(this, storagePermissions, storagePermissionRequestCode)
            }
        }
    }

    override fun openCategory() {
        val intent = Intent(this, PhotoCleanCategoryActivity::class.java)
        startActivity(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Logger.debug("moxian", "onRequestPermissionsResult 执行一次")
        // Only storagePermissionRequestCode is handled; other codes end after the super call.
        when (requestCode) {
            storagePermissionRequestCode -> {
                permissionRequestPending = false
                permissionResultHandled = true
                if (hasStoragePermission()) {
                    startScan()
                } else {
                    Toast.makeText(this, "无法访问存储设备", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Lazily obtain the photo similarity service, then register the UI callback
        if (photoSimilar == null) {
            // The proxy is created once per instance, and the cast throws if create returns
            // something that is not an IPhotoSimilar.
            photoSimilar = PhotoSimilarFactory.getInstance(this).create() as IPhotoSimilar
        }
        // Runs on every resume, so the option and the UI callback are set again each time the
        // screen returns.
        photoSimilar?.let { proxy ->
            proxy.setOption(IPhotoSimilar.b_2())
            proxy.registerUiCallback(uiCallback.value)
        }

        // While a permission request is unanswered, and on the resume that follows its answer,
        // the result callback handles the scan or toast; otherwise a scan starts on resume while
        // permission is held, and the toast shows while it is not.
        if (permissionRequestPending) {
            // Waiting for the permission answer.
        } else if (permissionResultHandled) {
            permissionResultHandled = false
        } else if (hasStoragePermission()) {
            startScan()
        } else {
            Toast.makeText(this, "无法访问存储设备", Toast.LENGTH_SHORT).show()
        }
    }

    fun hasStoragePermission(): Boolean {
        // Both branches test WRITE_EXTERNAL_STORAGE and differ only in using the platform check or
        // ContextCompat, so this initial true is always overwritten.
        var hasPermission = true
        Logger.debug("moxian", "checkPermissions 执行一次")
        //如果系统版是大于 22 即 Android 6.0 及以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasPermission = (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED)
        } else { // 比Android 6.0版本小，不需要运行时权限处理
            val result1 =
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (result1 == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true
            } else {
                hasPermission = false
            }
        }
        return hasPermission
    }
}
