/*
 * Hands each primitive draw from RandomCore to a java.util.Random that subclasses supply.
 */
package app.random

import java.util.Random

/** A [RandomCore] that delegates to a [java.util.Random] instance. */
abstract class PlatformRandom : RandomCore() {
    internal abstract val random: Random

    /**
     * Keeps the top bitCount bits of a random Int. The mask makes bitCount 0 give 0 rather than
     * the full value.
     */
    final override fun nextBits(bitCount: Int): Int =
        random.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    final override fun nextInt(): Int = random.nextInt()
    final override fun nextFloat(): Float = random.nextFloat()
    final override fun nextLong(): Long = random.nextLong()
}
