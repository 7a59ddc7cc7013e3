package platform

import app.random.RandomCore
import app.random.ThreadRandom

// Platform helpers without version checks: suppressed exceptions and the default random source
open class BaseThrowableCompat {
    open fun addSuppressedException(cause: Throwable, exception: Throwable) {
        addSuppressed?.invoke(cause, exception)
    }

    open fun createFactory(): RandomCore = ThreadRandom()

    private companion object {
        // Throwable.addSuppressed is looked up by reflection; null where the platform lacks it
        val addSuppressed = try {
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java)
        } catch (e: Throwable) {
            null
        }
    }
}
