/*
 * Five contravariant inputs, covariant result R; adds no invoke beyond Function.
 */
package wg

interface s_2<in P1, in P2, in P3, in P4, in P5, out R> : Function<R>
