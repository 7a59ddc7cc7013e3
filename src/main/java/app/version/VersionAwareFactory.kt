/*
 * Chooses a random source by Android SDK level. The level is read through reflection, so the check
 * also runs where android.os.Build is absent.
 */
package app.version

import app.compat.throwable.ThrowableCompat
import app.random.RandomCore
import app.random2.ThreadLocalRandomSource

open class VersionAwareFactory : ThrowableCompat() {

    // An unknown SDK level or API 34 and above uses the thread-local source
    final override fun createFactory(): RandomCore {
        return if (SdkVersion.sdkInt.let { it == null || it >= 34 }) {
            ThreadLocalRandomSource()
        } else {
            super.createFactory()
        }
    }

    object SdkVersion {
        /**
         * Evaluated once; a value that is not an Int, a non-positive value, or any Throwable gives
         * null.
         */
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null)
                .let { it as? Int }
                ?.takeIf { it > 0 }
        } catch (e: Throwable) {
            null
        }
    }
}
