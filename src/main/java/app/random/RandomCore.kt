package app.random

import java.io.Serializable
import platform.Platform
import randomutil.RandomUtils

abstract class RandomCore {
    companion object {
        /**
         * DEFAULT looks up IMPLEMENTATION at call time, so every DefaultRandom call goes through
         * this platform instance.
         */
        val IMPLEMENTATION = Platform.current.createFactory()
        @JvmField val DEFAULT = DefaultRandom()
    }

    /** Returns an `Int` random value, uniformly distributed between the given [from] (inclusive)
     * and [until] (exclusive) bounds.
     */
    open fun nextIntRange(from: Int, until: Int): Int {
        // An empty or reversed range throws IllegalArgumentException.
        require(until > from) { RandomUtils.checkRangeBounds(from, until) }
        val origin = from

        // The subtraction can wrap. A span wider than Int.MAX_VALUE gives a negative n.
        val n = until - origin

        return if (n > 0 || n == Int.MIN_VALUE) {
            (if (n and -n == n) {
                val nBits = RandomUtils.fastLog2(n)
                nextBits(nBits)
            } else {
                var bits: Int
                var bound: Int
                do {
                    // Dropping the sign bit gives a non-negative value in 0..Int.MAX_VALUE.
                    bits = nextInt().ushr(1)
                    bound = bits % n
                } while (bits - bound + (n - 1) < 0)
                bound
            }) + origin
        } else {
            // The span exceeds half of all Ints, so each draw lands in range with probability
            // above one half.
            var rnd: Int
            do {
                rnd = nextInt()
            } while (rnd !in from until until)
            rnd
        }
    }

    /** Returns a `Long` random value, uniformly distributed between the given [from] (inclusive)
     * and [until] (exclusive) bounds.
     */
    open fun nextLongRange(from: Long, until: Long): Long {
        require(until > from) { RandomUtils.checkRangeBounds(from, until) }

        val origin = from

        val n = until - origin

        // A span of exactly 2^63 wraps to Long.MIN_VALUE and takes the rejection loop below.
        return if (n > 0) {
            var r: Long
            if (n and -n == n) {
                val nLow = n.toInt()
                val nHigh = n ushr 32

                when {
                    // The span fits below 2^32, so log2(n) low bits are enough.
                    nLow != 0 -> {
                        val bits = nextBits(RandomUtils.fastLog2(nLow))
                        // The mask keeps the bits unsigned when widening to Long.
                        r = bits.toLong() and 0xFFFFFFFFL
                    }
                    // A span of exactly 2^32 uses one full Int read as unsigned.
                    nHigh == 1L -> r = nextInt().toLong() and 0xFFFFFFFFL
                    else -> {
                        // For example, n = 2^40 gives 8 random high bits and 32 random low bits.
                        val bits = nextBits(RandomUtils.fastLog2(nHigh.toInt()))
                        val high = bits.toLong() shl 32
                        val low = nextInt().toLong() and 0xFFFFFFFFL
                        r = high + low
                    }
                }
            } else {
                var bitsV: Long
                while (true) {
                    bitsV = nextLong().ushr(1)
                    r = bitsV % n
                    // This uses the same overflow test as the Int version to reject the biased
                    // tail.
                    if (bitsV - r + (n - 1) >= 0L) break
                }
            }
            origin + r
        } else {
            var rnd: Long
            do {
                // The span exceeds Long.MAX_VALUE, so full draws are retried until one falls in
                // range.
                rnd = nextLong()
            } while (rnd !in from until until)
            rnd
        }
    }

    /**
     * Every call, including the range methods, is forwarded to IMPLEMENTATION.
     */
    class DefaultRandom : RandomCore(), Serializable {
        final override fun nextBits(bitCount: Int): Int = RandomCore.IMPLEMENTATION.nextBits(bitCount)
        final override fun nextInt(): Int = RandomCore.IMPLEMENTATION.nextInt()
        final override fun nextIntRange(from: Int, until: Int): Int = RandomCore.IMPLEMENTATION.nextIntRange(from,until)
        final override fun nextFloat(): Float = RandomCore.IMPLEMENTATION.nextFloat()
        final override fun nextLong(): Long = RandomCore.IMPLEMENTATION.nextLong()
        final override fun nextLongRange(from: Long, until: Long): Long = RandomCore.IMPLEMENTATION.nextLongRange(from, until)
    }

    /**
     * Returns an `Int` random value with at least the specified number of [bitCount] lower bits filled with random data.
     * The rest of the bits in the result value (if any) are filled with zeros.
     *
     * @param bitCount the number of bits to fill with random data, should be between 0 and 32 inclusive.
     */
    internal abstract fun nextBits(bitCount: Int): Int

    /** Returns a `Float` random value, uniformly distributed between 0 (inclusive) and 1 (exclusive). */
    abstract fun nextFloat(): Float

    /** Returns an `Int` random value. */
    abstract fun nextInt(): Int
    /** Returns a `Long` random value. */
    abstract fun nextLong(): Long
}
