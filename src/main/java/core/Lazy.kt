package core

/**
 * Represents a value with lazy initialization.
 *
 * @param T the type of the lazy value.
 */
public interface Lazy<out T> {
    /**
     * Gets the lazy value.
     *
     * If the value has not been initialized yet, initialization will happen with the initializer.
     */
    public val value: T
}
