package app.random

import java.util.Random

// Holds one java.util.Random per thread, created on the thread's first read
class ThreadRandomStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
