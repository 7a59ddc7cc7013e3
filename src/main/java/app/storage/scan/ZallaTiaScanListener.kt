/*
 * Observes a ZallaTiaScanner event stream and reacts only when it completes. Completion copies the
 * scanner's summary total into cacheSize, waits half a second, raises the selected count by one
 * under the selectedSize lock, and sets the Cancelled state.
 */
package app.storage.scan

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.galneto.cleaner.home.clean.StorageCleanViewModel
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import zallatia.ZallaTiaScanner

class ZallaTiaScanListener(
    val viewModel: StorageCleanViewModel,
    val scanner: ZallaTiaScanner
) : Observer<ZallaTiaScanner.ScanEvent> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: ZallaTiaScanner.ScanEvent) {}

    /**
     * Errors are ignored here, so a stream that fails never touches the view model.
     */
    override fun onError(e: Throwable) {}

    override fun onComplete() {
        viewModel.viewModelScope.launch {
            Log.d(
                "StorageCleanViewModel",
                "total is ${scanner.summary.total}  count is ${scanner.summary.count.toLong()}"
            )
            viewModel.cacheSize = scanner.summary.total
            delay(500)
            synchronized(viewModel.selectedSize) {
                // Only the count changes here, and cacheSize is not added to selectedSize.
                viewModel.selectedCount.value = viewModel.selectedCount.value + 1
            }
            viewModel.setState(CleanState.Cancelled)
        }
    }
}
