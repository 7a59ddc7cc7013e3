/*
 * Lazy value with no locking or volatile field, for use from one thread. The first read runs the
 * initializer, stores the result and drops the initializer.
 */
package core

import java.io.Serializable

internal class UnsafeLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    private var _value: Any? = UninitializedValue

    override val value: T
        get() {
            // If the initializer throws, _value stays uninitialized and the next read retries.
            if (_value === UninitializedValue) {
                val i = initializer!!
                _value = i.invoke()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun toString(): String = if (_value !== UninitializedValue) value.toString() else "Lazy value not initialized yet."
}
