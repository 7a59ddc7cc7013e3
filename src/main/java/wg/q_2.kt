/*
 * Three-argument function type; its method is g, so callers write x.g(a, b, c).
 */
package wg

interface q_2<in P1, in P2, in P3, out R> : Function<R> {
    fun g(p1: P1, p2: P2, p3: P3): R
}
