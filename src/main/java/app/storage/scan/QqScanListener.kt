/*
 * Records the result of a chat-cleaning scan in the shared StorageCleanViewModel. Only onFinish
 * does any work: it stores the reported size in audioSize, waits half a second, adds that size and
 * one to the selected totals, then sets the Finished state.
 */
package app.storage.scan

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.galneto.cleaner.home.clean.StorageCleanViewModel
import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import chatclean.ScanCallback

class QqScanListener(val viewModel: StorageCleanViewModel) : ScanCallback {
    override fun onStart() {}

    override fun onProgress(progress: Int, size: Long, count: Long) {}

    override fun onFinish(size: Long, count: Long) {
        viewModel.viewModelScope.launch {
            Log.d("StorageCleanViewModel", "onFinish1: $size, $count")
            viewModel.audioSize = size
            delay(500)
            // The lock on the selectedSize object serialises this read-modify-write with the other
            // scan listeners that update the same two totals.
            synchronized(viewModel.selectedSize) {
                viewModel.selectedSize.value = viewModel.selectedSize.value + viewModel.audioSize
                viewModel.selectedCount.value = viewModel.selectedCount.value + 1
            }
            viewModel.setState(CleanState.Finished)
        }

    }

    override fun onScanned(list: MutableList<CategoryInfo>?) {}

    /**
     * Returning false includes no category in the scan.
     */
    override fun shouldInclude(info: CategoryInfo?): Boolean {
        return false
    }
}
