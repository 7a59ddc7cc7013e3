package storage

import app.common.CoroutineUtils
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
        // The figures (statvfs) of the volume holding the app's data, as StatFs gives them.
        val data = CoroutineUtils.appInstance.filesDir
        val total = data.totalSpace
        return if (total <= 0L) null else Pair(total - data.usableSpace, total)
    }
}
