/*
 * A two-argument function that ignores both arguments and does nothing.
 */
package app.click

val noOpFunction2: Function2<Any?, Int, Unit> = { _, _ -> }
