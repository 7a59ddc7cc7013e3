package com.dalberex.calendar.huangli

import android.text.format.DateUtils
import java.util.Calendar

/**
 * Calendar arithmetic of the almanac: the day's 干支, the 24 solar terms and the day's 建除
 * officer. Dates are Gregorian; months count from 1.
 */
object Almanac {
    const val GAN = "甲乙丙丁戊己庚辛壬癸"
    const val ZHI = "子丑寅卯辰巳午未申酉戌亥"
    const val JIAN_CHU = "建除满平定执破危成收开闭"
    const val WEEK = "日一二三四五六"

    val SOLAR_TERMS = arrayOf(
        "小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
        "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至",
    )

    // 21st-century constants of the solar-term day formula [Y*D+C]-L, one per term from 小寒.
    private val TERM_C = doubleArrayOf(
        5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1, 5.52, 21.04, 5.678, 21.37,
        7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438, 7.438, 22.36, 7.18, 21.94,
    )

    // The formula's exception years in 2001-2099 (year * 100 + term to the day's correction), as the sun's apparent longitude gives them in China time.
    private val TERM_FIX = mapOf(
        200214 to 1, 200809 to 1, 201612 to 1, 201900 to -1, 202123 to -1, 202603 to -1, 208201 to 1, 208919 to 1, 208920 to 1,
    )

    // 1949-10-01 was a 甲子 day.
    private val JIAZI_EPOCH_DAY = epochDay(1949, 10, 1)

    fun epochDay(year: Int, month: Int, day: Int): Long {
        val c = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"))
        c.clear()
        c.set(year, month - 1, day)
        return Math.floorDiv(c.timeInMillis, DateUtils.DAY_IN_MILLIS)
    }

    /** The day's 干支 number, 0 (甲子) to 59 (癸亥). */
    fun dayGanZhi(year: Int, month: Int, day: Int): Int =
        Math.floorMod(epochDay(year, month, day) - JIAZI_EPOCH_DAY, 60L).toInt()

    fun ganZhiName(ganZhi: Int): String = "${GAN[ganZhi % 10]}${ZHI[ganZhi % 12]}"

    /**
     * Day of the month of solar term [term] (0 小寒 … 23 冬至) in [year]; the term falls in month
     * term / 2 + 1. The formula with its exception years holds for 2001-2099.
     */
    fun solarTermDay(year: Int, term: Int): Int {
        val y = year % 100
        val leapDays = if (term < 4) (y - 1) / 4 else y / 4
        return Math.floor(y * 0.2422 + TERM_C[term]).toInt() - leapDays + (TERM_FIX[year * 100 + term] ?: 0)
    }

    /** The 地支 of the solar month (寅 from 立春, 卯 from 惊蛰 …), 0 子 to 11 亥. */
    fun monthBranch(year: Int, month: Int, day: Int): Int =
        if (day >= solarTermDay(year, 2 * (month - 1))) month % 12 else (month - 1) % 12

    /** The day's 建除 officer, 0 建 to 11 闭: 建 falls on the day whose 地支 is the month's. */
    fun jianChu(year: Int, month: Int, day: Int): Int =
        Math.floorMod(dayGanZhi(year, month, day) % 12 - monthBranch(year, month, day), 12)

    /** The solar term that falls on this day, or null. */
    fun solarTermOn(year: Int, month: Int, day: Int): String? {
        for (term in (month - 1) * 2..(month - 1) * 2 + 1) {
            if (solarTermDay(year, term) == day) return SOLAR_TERMS[term]
        }
        return null
    }
}
