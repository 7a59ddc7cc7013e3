package app.home.click

import app.storage.StorageStats
import com.galneto.cleaner.home.fragment.HomeFragment
import com.galneto.cleaner.util.ktx.formatSize
import com.galneto.qnqlw.R

/**
 * Fills the storage bar once from a snapshot, then keeps following usageFlow.
 */
class HomeStorageCoroutine(private val fragment: HomeFragment) {
    suspend operator fun invoke() {
        // A null snapshot skips the first fill; collection below still starts.
        StorageStats.usage()?.let { (occupied, total) ->
            with(fragment.binding) {
                tvStorageUsage.text = String.format(
                    fragment.getString(
                        R.string.storage_clean__117gb_128gb,
                        occupied.formatSize(),
                        total.formatSize(),
                    )
                )
                // Multiplying before dividing keeps integer precision: 96 of 128 gives 9600 / 128
                // = 75.
                pbStorage.progress = (occupied * 100 / total).toInt()
            }
        }
        // collect suspends this call for as long as the flow keeps emitting.
        StorageStats.usageFlow.collect(StorageUsageCollector(fragment))
    }
}
