package app.util

/**
 * Two-digit time fields for countdown texts ("5" -> "05"); larger values are kept whole.
 */
object TimeFormatter {
    @JvmStatic
    fun format(value: Long): String = String.format("%02d", value)

    @JvmStatic
    fun pad(value: Long): String = format(value)
}
