package randomutil

// Helpers for the random range methods
object RandomUtils {
    fun checkRangeBounds(from: Any, until: Any): String = "Random range is empty: [$from, $until)."

    // Index of the highest set bit, e.g. 8 -> 3
    fun fastLog2(value: Int): Int = 31 - Integer.numberOfLeadingZeros(value)
}
