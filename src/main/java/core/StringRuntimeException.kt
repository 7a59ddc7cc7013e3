/*
 * RuntimeException carrying only a message, visible within this module.
 */
package core

internal class StringRuntimeException(msg: String) : RuntimeException(msg)
