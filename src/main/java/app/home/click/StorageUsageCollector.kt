/*
 * Flow collector that writes the cleanable total, given as a byte count, into the home fragment's
 * text view on each emitted value.
 */
package app.home.click

import com.galneto.cleaner.home.fragment.HomeFragment
import com.galneto.cleaner.util.ktx.formatSize
import com.galneto.qnqlw.R
import kotlinx.coroutines.flow.FlowCollector
import kotlin.random.Random

class StorageUsageCollector(private val fragment: HomeFragment) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        with(fragment.binding) {
            // When the value is 0, every emission draws a new random size. For example, nextFloat
            // 0.5 gives 4.5 × 1024³ = 4831838208 bytes before formatSize.
            tvStorageTotal.text = fragment.getString(
                R.string.storage_clean_total,
                if (value == 0L) {
                    // No size reported yet: show a random value between 4 and 5 GB
                    ((Random.nextFloat() + 4.0f) * 1024f * 1024f * 1024f).toLong().formatSize()
                } else {
                    value.formatSize()
                }
            )
        }
    }
}
