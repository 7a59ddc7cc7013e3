package core

import java.io.Serializable

/**
 * A discriminated union that encapsulates a successful outcome with a value of type [T]
 * or a failure with an arbitrary [Throwable] exception.
 */
public inline class Result<out T>(public val value: Any?) : Serializable {

    /**
     * Returns the encapsulated [Throwable] exception if this instance represents a failure or `null`
     * otherwise.
     */
    public fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }

    /**
     * Represents the encapsulated [Throwable] exception of the `Result`.
     */
    public class Failure(
        @JvmField
        val exception: Throwable
    ) : Serializable {
        override fun toString(): String = "Failure($exception)"
        /**
         * Two failures are equal when their exceptions are equal. hashCode uses the exception's
         * hash so the two stay consistent.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
    }
}
