/*
 * Singleton whose toString returns the same text as kotlin.Unit.
 */
package core

public object Unit {
    override fun toString() = "kotlin.Unit"
}
