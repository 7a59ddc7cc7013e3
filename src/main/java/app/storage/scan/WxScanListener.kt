/*
 * Records the result of a second chat-cleaning scan in the shared StorageCleanViewModel. Its
 * onFinish stores the reported size in apkSize, waits half a second, and adds that size and one to
 * the selected totals. It then sets the Failed state, and every other callback is a no-op.
 */
package app.storage.scan

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.galneto.cleaner.home.clean.StorageCleanViewModel
import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import chatclean.ScanCallback

class WxScanListener(val viewModel: StorageCleanViewModel) : ScanCallback {
    override fun onStart() {}

    override fun onProgress(progress: Int, size: Long, count: Long) {}

    override fun onFinish(size: Long, count: Long) {
        viewModel.viewModelScope.launch {
            Log.d("StorageCleanViewModel", "onFinish2: $size, $count")
            viewModel.apkSize = size
            delay(500)
            // Each listener locks the same selectedSize object, so concurrent finishes cannot lose
            // an update.
            synchronized(viewModel.selectedSize) {
                viewModel.selectedSize.value = viewModel.selectedSize.value + viewModel.apkSize
                viewModel.selectedCount.value = viewModel.selectedCount.value + 1
            }
            viewModel.setState(CleanState.Failed)
        }
    }

    override fun onScanned(list: MutableList<CategoryInfo>?) {}

    override fun shouldInclude(info: CategoryInfo?): Boolean {
        return false
    }
}
