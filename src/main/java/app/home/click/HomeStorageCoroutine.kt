/*
 * Suspending task that draws the home storage bar once from a usage snapshot. It then hands
 * control to StorageUsageCollector, which rewrites the cleanable total each time selectedCleanSize
 * emits.
 */
package app.home.click

import storage.StorageCleanStore
import com.galneto.cleaner.home.fragment.HomeFragment
import com.galneto.cleaner.util.ktx.formatSize
import com.galneto.qnqlw.R
import kotlinx.coroutines.CoroutineScope

/**
 * Fills the storage bar once from a snapshot, then keeps following the cleanable size.
 */
class HomeStorageCoroutine(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null snapshot skips the text and progress update, but collection below still starts.
        StorageCleanStore.getStorageUsage()?.let { (occupied, total) ->
            with(fragment.binding) {
                tvStorageUsage.text = String.format(
                    fragment.getString(
                        R.string.storage_clean__117gb_128gb,
                        occupied.formatSize(),
                        total.formatSize(),
                    )
                )
                // This is an integer percentage: 64 GB occupied of 128 GB gives 50. Multiplying
                // before dividing keeps the Long division from truncating to 0.
                pbStorage.progress = (occupied * 100 / total).toInt()
            }
        }
        // collect suspends here while the flow keeps emitting and the calling scope stays active.
        StorageCleanStore.selectedCleanSize.collect(StorageUsageCollector(fragment))
    }
}
