/*
 * Photo-similarity UI callback that only acts in b(): it adds the size of every category from the
 * photo scanner to videoSize. After a half-second pause, it adds videoSize to selectedSize,
 * increments selectedCount and emits PhotoScanned. Every other callback is a no-op.
 */
package app.storage.scan

import androidx.lifecycle.viewModelScope
import com.galneto.cleaner.home.clean.StorageCleanViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mobilesmart.sdk.api.IPhotoSimilar

class PhotoScanCallback(private val viewModel: StorageCleanViewModel, private val photoSimilar: IPhotoSimilar) : IPhotoSimilar.c_2 {
    override fun a(info: IPhotoSimilar.a_2?) = Unit

    override fun b() {
        // Guarded by scanning, which scanAll sets to false. It is set back to true before the
        // totals are added, so later calls add nothing.
        if (!viewModel.scanning) {
            viewModel.scanning = true
            viewModel.viewModelScope.launch {
                for (rs in photoSimilar.allCategoryList) {
                    viewModel.videoSize += rs.size
                }
                delay(500)
                // Locks the same selectedSize object as scanAll, so the APK job's update and this
                // one never interleave.
                synchronized(viewModel.selectedSize) {
                    viewModel.selectedSize.value = viewModel.selectedSize.value + viewModel.videoSize
                    viewModel.selectedCount.value = viewModel.selectedCount.value + 1
                    viewModel.scanning = true
                }
                viewModel.emitCleanState(CleanState.PhotoScanned)
            }
        }
    }

    override fun c() = Unit

    override fun d(value: Boolean) = Unit

    override fun e(progress: Int, total: Int, found: Int, bytes: Long) = Unit

    override fun m() = Unit
}
