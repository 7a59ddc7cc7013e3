/*
 * Backs PlatformRandom with the calling thread's ThreadLocalRandom, so threads never share
 * generator state.
 */
package app.random2

import app.random.PlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : PlatformRandom() {
    /**
     * The range includes from and excludes until; from must be less than until, or
     * ThreadLocalRandom throws IllegalArgumentException.
     */
    override fun nextIntRange(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLongRange(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    override val random: Random get() {
        return ThreadLocalRandom.current()
    }
}
