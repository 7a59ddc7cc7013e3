/*
 * One-argument function type; operator invoke lets instances be called as f(x).
 */
package wg

interface l_2<in P1, out R> : Function<R> {
    operator fun invoke(p1: P1): R
}
