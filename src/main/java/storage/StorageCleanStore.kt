package storage

import android.os.Environment
import android.os.StatFs
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The device storage figures shared by the home tab and the storage clean screen.
 */
object StorageCleanStore {

    /** Bytes the storage clean screen found to clean in its last finished scan; 0 until then. */
    @JvmField
    val selectedCleanSize = MutableStateFlow(0L)

    /** True while the storage clean screen is in front. */
    @JvmStatic
    var isStorageCleanShowing = false

    /** (used, total) bytes of the app data volume, or null when it cannot be read. */
    @JvmStatic
    fun getStorageUsage(): Pair<Long, Long>? {
        return try {
            val stat = StatFs(Environment.getDataDirectory().path)
            val total = stat.totalBytes
            if (total <= 0L) null else Pair(total - stat.availableBytes, total)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
