/*
 * NullPointerException subtype with no message, so it can be caught by type.
 */
package core

public class KotlinNullPointerException : NullPointerException()
