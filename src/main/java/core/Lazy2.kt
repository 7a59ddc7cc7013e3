/*
 * Lazy value using double-checked locking on this instance. A volatile read returns the value once
 * it is set; otherwise the initializer runs inside the lock, so it runs at most once per
 * successful initialization.
 */
package core

import java.io.Serializable

/**
 * Represents a value with synchronized lazy initialization.
 *
 * @param T the type of the lazy value.
 */
internal class Lazy2<T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile private var _value: Any? = UninitializedValue
    private val lock: Any = this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            // Rechecks under the lock because another thread may have stored the value between the
            // first read and acquiring the lock.
            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, _value stays uninitialized and the next read
                    // retries.
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun toString(): String = if (_value !== UninitializedValue) value.toString() else "Lazy value not initialized yet."
}
