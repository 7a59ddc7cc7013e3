/*
 * Zero-argument function type whose invoke returns R, covariant in R.
 */
package wg

interface a_2<out R> : Function<R> {
    fun invoke(): R
}
