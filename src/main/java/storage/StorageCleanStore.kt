package storage

import android.os.Environment
import android.os.StatFs
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the storage clean page shared with the rest of the app.
 */
object StorageCleanStore {
    /** True while the storage clean page is open. */
    @JvmStatic
    var isStorageCleanShowing = false

    /** Bytes the last finished storage scan found. */
    @JvmStatic
    val selectedCleanSize = MutableStateFlow(0L)

    /** Used and total bytes of the device's storage, or null when they can't be read. */
    @JvmStatic
    fun getStorageUsage(): Pair<Long, Long>? {
        return try {
            val stat = StatFs(Environment.getDataDirectory().path)
            val total = stat.totalBytes
            if (total <= 0) null else Pair(total - stat.availableBytes, total)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
