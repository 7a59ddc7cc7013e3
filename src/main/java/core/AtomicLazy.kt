/*
 * Lazy value whose initializer may run on several threads at once. Only the first result stored
 * into field b by compare-and-set is kept, and every caller then returns that stored value.
 */
package core

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class AtomicLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile
    private var initializer: (() -> T)? = initializer

    // Looked up by name in VALUE_UPDATER.
    @Volatile
    private var b: Any? = UninitializedValue

    override val value: T
        get() {
            val _v1 = b
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            // A null initializer means another thread has already won the compare-and-set, so b
            // already holds the value.
            val initializerValue = initializer
            if (initializerValue != null) {
                val typedValue = initializerValue()
                // Only the winning thread clears the initializer; a losing thread discards its own
                // result and returns the winner's value from b.
                if (VALUE_UPDATER.compareAndSet(this, UninitializedValue, typedValue)) {
                    initializer = null
                    return typedValue
                }
            }

            @Suppress("UNCHECKED_CAST")
            return b as T
        }

    override fun toString(): String = if (b !== UninitializedValue) value.toString() else "Lazy value not initialized yet."

    companion object {
        @JvmField
        val VALUE_UPDATER: AtomicReferenceFieldUpdater<AtomicLazy<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater<AtomicLazy<*>, Any?>(AtomicLazy::class.java, Any::class.java, "b")
    }
}
