/*
 * Adds a suppressed exception to a cause, choosing the native Throwable.addSuppressed or the base
 * fallback by SDK level.
 */
package app.compat.throwable

import android.os.Build
import platform.BaseThrowableCompat

open class ThrowableCompat : BaseThrowableCompat() {
    final override fun addSuppressedException(cause: Throwable, exception: Throwable) {
        // 适配兼容 Android 4.3 及之前的情况
        val sdkVersion = SdkVersion.sdkInt
        // Null, meaning an unknown level, counts as new enough; below KITKAT the base fallback
        // runs.
        if (sdkVersion == null || sdkVersion >= Build.VERSION_CODES.KITKAT) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressedException(cause, exception)
        }
    }

    // 兼容低版本, 辅助获取系统版本的逻辑
    object SdkVersion {
        @JvmField
        val sdkInt: Int? = try {
            val clazz = Class.forName("android.os.Build\$VERSION")
            val field = clazz.getField("SDK_INT")
            val obj = field[null]
            // Read by reflection; a non-Int or non-positive value, or any Throwable during lookup,
            // yields null.
            if (obj is Int && obj > 0) obj else null
        } catch (ignore: Throwable) {
            null
        }
    }
}
