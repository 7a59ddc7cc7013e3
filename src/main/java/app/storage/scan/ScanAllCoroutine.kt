/*
 * Starts a full storage scan from the view model. It zeroes every counter under the selectedSize
 * lock and emits Scanning, then starts the video, installed-app, photo-similarity, two
 * clear-module and ZallaTia scans in turn, each reporting through its own listener. The
 * installed-app job and PhotoScanCallback each add one total to selectedSize and one to
 * selectedCount under that lock, then emit their own state.
 */
package app.storage.scan

import android.content.Context
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.common.CoroutineUtils.appInstance
import clearmodule.ClearModuleProvider
import com.galneto.cleaner.home.clean.StorageCleanViewModel
import helper.ScanHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mobilesmart.sdk.api.IPhotoSimilar
import option.ScanOption
import photo.PhotoSimilarFactory
import zallatia.ZallaTiaScanner
import video.VideoClearHelper

suspend fun StorageCleanViewModel.scanAll(context: Context) {
    synchronized(selectedSize) {
        selectedCount.value = 0
        totalSize = 0
        videoSize = 0
        imageSize = 0
        apkSize = 0
        audioSize = 0
        cacheSize = 0
        selectedSize.value = 0L
        // Destroying the previous photo scanner here keeps a rescan from reporting through the old
        // instance.
        photoSimilar?.destroy()
    }
    emitCleanState(CleanState.Scanning)
    try {
        ScanHelper.startScan()
        val videoClearHelper = VideoClearHelper.getInstance()
        if (videoClearHelper?.getVideoClear() != null) {
            // Cache is kept for three days (in milliseconds).
            videoClearHelper.getVideoClear().setCacheOption(false, 259200000L)
            videoClearHelper.getVideoClear().scan(VideoScanListener(videoClearHelper, this))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Log.d("StorageCleanViewModel", "startScanVideo: $e")
    }
    viewModelScope.launch(Dispatchers.IO) {
        val installedPackages = appInstance.packageManager.getInstalledPackages(0)
        installedPackages.forEach {
            // Counts only non-system apps other than this one, summing the file length of each
            // app's public source APK into totalSize.
            if ((it.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) > 0
                || TextUtils.equals(it.packageName, appInstance.packageName)) {
                return@forEach
            }
            totalSize += File(it.applicationInfo.publicSourceDir).length()
        }
        // The half-second pause delays publishing the APK total before it is merged into
        // selectedSize.
        delay(500)
        synchronized(selectedSize) {
            selectedSize.value = selectedSize.value + totalSize
            selectedCount.value = selectedCount.value + 1
        }
        emitCleanState(CleanState.ApkScanned)
    }
    // Cleared before PhotoScanCallback is registered, so its first b() call adds the photo totals
    // instead of being skipped.
    scanning = false
    val similar = PhotoSimilarFactory.getInstance(context).create() as IPhotoSimilar
    photoSimilar = similar
    val option = IPhotoSimilar.b_2()
    photoSimilar?.setOption(option)
    similar.registerUiCallback(PhotoScanCallback(this, similar))
    similar.startScan()
    // Clear modules 1 and 0 scan with a default ScanOption and report through QqScanListener and
    // WxScanListener.
    ClearModuleProvider.getClearModule(1).scanAsync(QqScanListener(this), ScanOption())
    ClearModuleProvider.getClearModule(0).scanAsync(WxScanListener(this), ScanOption())
    val zallaTiaScanner = ZallaTiaScanner()
    // The scan runs on the IO scheduler, and ZallaTiaScanListener receives results on the main
    // thread.
    zallaTiaScanner.scan().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ZallaTiaScanListener(this, zallaTiaScanner))
}
