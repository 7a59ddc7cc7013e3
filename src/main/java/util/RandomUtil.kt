package util

import kotlin.random.Random

object RandomUtil {
    /** A random int over the whole int range. */
    @JvmStatic
    fun next(): Int = Random.nextInt()
}
