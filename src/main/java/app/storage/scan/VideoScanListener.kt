/*
 * Adds up the app video categories from a finished video scan and folds them into the shared
 * StorageCleanViewModel. The work runs on the IO dispatcher: it sums the sizes, waits half a
 * second, updates the selected totals under the selectedSize lock, then sets the Paused state.
 */
package app.storage.scan

import androidx.lifecycle.viewModelScope
import com.galneto.cleaner.home.clean.StorageCleanViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import video.VideoClearHelper
import clear.sdk.api.i.videoclear.ICallbackVideoScan

class VideoScanListener(val helper: VideoClearHelper, val viewModel: StorageCleanViewModel) :
    ICallbackVideoScan {
    override fun onStart() {}

    override fun onProgress(progress: Int, total: Int, scanningItem: String) {}

    override fun onFinished(status: Int) {
        // Any other status, or a null videoClear, leaves the view model unchanged.
        if (status == 1 && helper.videoClear != null) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                val appVideoCategories = helper.videoClear.appVideoList
                for (category in appVideoCategories) {
                    val videoSize = category.totalSize
                    // The sum adds to imageSize instead of resetting it, so categories of 10 and
                    // 30 bytes on top of an existing 5 give 45.
                    viewModel.imageSize += videoSize
                }
                delay(500)
                synchronized(viewModel.selectedSize) {
                    viewModel.selectedSize.value = viewModel.selectedSize.value + viewModel.imageSize
                    viewModel.selectedCount.value = viewModel.selectedCount.value + 1

                }
                viewModel.setState(CleanState.Paused)
            }
        }
    }
}
