package solar

import java.util.Calendar

/**
 * Gregorian (solar) dates of the calendar tools; months count from 1.
 */
object SolarCalendar {
    data class SolarDate(val year: Int, val month: Int, val day: Int)

    @JvmStatic
    fun today(): SolarDate {
        val c = Calendar.getInstance()
        return SolarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
    }
}
