/*
 * Builds multi-key comparators: compareBy returns the first nonzero selector result, or 0 when all
 * match, and compareValues puts null before any value.
 */
package comparators

fun <T> compareBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
    // Zero selectors throw IllegalArgumentException.
    require(selectors.size > 0)
    return Comparator { a, b ->
        // 取第一个不相等的比较结果
        var result = 0
        for (selector in selectors) {
            val diff = compareValues(selector(a), selector(b))
            if (diff != 0) {
                result = diff
                break
            }
        }
        result
    }
}

fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int {
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}
