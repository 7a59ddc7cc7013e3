package app.random

import java.util.Random

/**
 * Random generator backed by a [Random] instance held per thread.
 */
class ThreadRandom : PlatformRandom() {
    private val storage = ThreadRandomStorage()

    /**
     * This is read on every access and never cached, so each call uses the calling thread's
     * instance.
     */
    override val random: Random
        get() = storage.get()
}
