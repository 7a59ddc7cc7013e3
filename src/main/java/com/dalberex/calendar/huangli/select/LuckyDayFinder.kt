package com.dalberex.calendar.huangli.select

import com.dalberex.calendar.huangli.Almanac
import dao.HuangLiJiXiongDao
import java.util.Calendar

/** A day of the almanac with what it is good for and what it should avoid. */
class LuckyDay(
    val year: Int,
    val month: Int,
    val day: Int,
    val weekDay: Int,
    val ganZhi: Int,
    val jianChu: Int,
    val yi: List<String>,
    val ji: List<String>,
    val jiShen: String?,
    val xiongShen: String?,
) {
    val solarTerm: String? get() = Almanac.solarTermOn(year, month, day)
}

/**
 * The lucky-day search: the days from a start date whose almanac entry lists the term among its
 * yi (good for) or, when [yi] is false, among its ji (to avoid).
 */
object LuckyDayFinder {

    fun dayOf(dao: HuangLiJiXiongDao, year: Int, month: Int, day: Int): LuckyDay {
        val ganZhi = Almanac.dayGanZhi(year, month, day)
        val jianChu = Almanac.jianChu(year, month, day)
        val yiJi = dao.getYiJi(jianChu, ganZhi)
        val shen = dao.getJiXiong(jianChu, ganZhi)
        val c = Calendar.getInstance()
        c.clear()
        c.set(year, month - 1, day)
        return LuckyDay(
            year, month, day, c.get(Calendar.DAY_OF_WEEK) - 1, ganZhi, jianChu,
            terms(yiJi?.yi), terms(yiJi?.ji), shen?.js, shen?.xs,
        )
    }

    fun find(dao: HuangLiJiXiongDao, term: String, yi: Boolean, from: Calendar, days: Int): List<LuckyDay> {
        val c = from.clone() as Calendar
        val found = ArrayList<LuckyDay>()
        repeat(days) {
            val day = dayOf(dao, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
            if ((if (yi) day.yi else day.ji).contains(term)) {
                found.add(day)
            }
            c.add(Calendar.DAY_OF_MONTH, 1)
        }
        return found
    }

    private fun terms(text: String?): List<String> =
        text?.split(' ', '　')?.filter { it.isNotBlank() } ?: emptyList()
}
