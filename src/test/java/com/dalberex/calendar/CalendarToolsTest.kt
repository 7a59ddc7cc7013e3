package com.dalberex.calendar

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.common.CoroutineUtils
import com.dalberex.calendar.calendar.FestivalInfoActivity
import com.dalberex.calendar.calendar.FestivalListActivity
import com.dalberex.calendar.db.CalendarBasicDataBase
import com.dalberex.calendar.db.CalendarDataBase
import com.dalberex.calendar.dream.DreamDetailActivity
import com.dalberex.calendar.huangli.Almanac
import com.dalberex.calendar.huangli.select.LuckyDayFinder
import com.dalberex.calendar.huangli.select.YijiSelectResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import android.content.Context
import calendar.CalendarDelegate
import feed.FeedAdParams
import solar.SolarCalendar
import unlock.RewardVideoUnlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarToolsTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        CoroutineUtils.appContext = app
        CoroutineUtils.appInstance = app
    }

    // Room refuses queries on the main thread, which is the test's thread.
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun festivalDetailShowsTheRowParsedFromTheShippedData() {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), FestivalInfoActivity::class.java)
            .putExtra("extra_data1", true)
            .putExtra("extra_data2", "春节")
        val activity = Robolectric.buildActivity(FestivalInfoActivity::class.java, intent).setup().get()
        waitFor { activity.binding.recycler.adapter!!.itemCount > 0 }
        assertEquals("春节", activity.binding.name.text.toString())
        // The date comes from the 节日时间 tag of the detail JSON.
        assertEquals("每年农历正月初一", activity.binding.date.text.toString())
        assertEquals(2, activity.binding.recycler.adapter!!.itemCount)
    }

    @Test
    fun unknownFestivalLeavesTheDetailEmpty() {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), FestivalInfoActivity::class.java)
            .putExtra("extra_data2", "不存在的节日")
        val activity = Robolectric.buildActivity(FestivalInfoActivity::class.java, intent).setup().get()
        assertNull(io { CalendarBasicDataBase.getInstance().festivalDetailDao.getFestivalDetailByName("不存在的节日") })
        ShadowLooper.idleMainLooper()
        assertEquals(0, activity.binding.recycler.adapter!!.itemCount)
    }

    @Test
    fun solarTermTabListsTheTwentyFourTermsInOrder() {
        val list = io { CalendarBasicDataBase.getInstance().festivalDetailDao.getFestivalList(1) }
        assertEquals(24, list.size)
        assertEquals("小寒", list.first().name)
        assertEquals("冬至", list.last().name)
        val activity = Robolectric.buildActivity(
            FestivalListActivity::class.java,
            FestivalListActivity.createIntent(RuntimeEnvironment.getApplication(), 1),
        ).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv_festival)
        waitFor { rv.adapter!!.itemCount == 24 }
    }

    @Test
    fun almanacRules() {
        // 2000-01-01 was a 戊午 day; 立春 2025 fell on 3 February, 雨水 2026 (an exception year of the formula) on 18 February.
        assertEquals("戊午", Almanac.ganZhiName(Almanac.dayGanZhi(2000, 1, 1)))
        assertEquals(3, Almanac.solarTermDay(2025, 2))
        assertEquals(18, Almanac.solarTermDay(2026, 3))
        // Before 立春 the month is still 丑; from 立春 on it is 寅.
        assertEquals(1, Almanac.monthBranch(2025, 2, 2))
        assertEquals(2, Almanac.monthBranch(2025, 2, 3))
        // A day whose 地支 is the month's is a 建 day.
        for (d in 3..28) {
            val branch = Almanac.dayGanZhi(2025, 2, d) % 12
            assertEquals(branch == 2, Almanac.jianChu(2025, 2, d) == 0)
        }
    }

    @Test
    fun luckyDayQueryFindsTheDaysWhoseOfficerAllowsTheTerm() {
        val dao = CalendarBasicDataBase.getInstance().huangLiJiXiongDao
        val from = Calendar.getInstance().apply { clear(); set(2025, Calendar.MARCH, 1) }
        val found = io { LuckyDayFinder.find(dao, "嫁娶", true, from, 60) }
        assertTrue(found.isNotEmpty())
        // In the shipped table 嫁娶 is good on 定, 成 and 开 days only.
        val expected = (0 until 60).count {
            val c = (from.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, it) }
            Almanac.jianChu(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)) in setOf(4, 8, 10)
        }
        assertEquals(expected, found.size)
        assertTrue(found.all { it.yi.contains("嫁娶") && it.jianChu in setOf(4, 8, 10) })
        // Avoid-days never overlap the good days of the same term.
        val avoid = io { LuckyDayFinder.find(dao, "嫁娶", false, from, 60) }
        assertTrue(avoid.none { a -> found.any { it.day == a.day && it.month == a.month } })
        assertTrue(io { LuckyDayFinder.find(dao, "没有这个词", true, from, 60) }.isEmpty())
    }

    @Test
    fun luckyDayResultPageListsTheDays() {
        val intent = YijiSelectResultActivity.createIntent(RuntimeEnvironment.getApplication(), "出行", true, 30)
        val activity = Robolectric.buildActivity(YijiSelectResultActivity::class.java, intent).setup().get()
        waitFor { activity.days.isNotEmpty() }
        assertTrue(activity.findViewById<TextView>(R.id.tv_explain).text.startsWith("出行："))
        assertTrue(activity.days.all { it.yi.contains("出行") })
    }

    @Test
    fun lockedLuckyDaysShowThreeDaysUntilTheVideoUnlocksThem() {
        var watched = false
        CalendarDelegate.unlockWay = RewardVideoUnlock()
        CalendarDelegate.adListener = object : CalendarDelegate.CalendarAdListener {
            override fun canShow() = true
            override fun onShow() {}
            override fun onHide() {}
            override fun onClose() {}
            override suspend fun watchRewardVideo(context: Context, unlockEventId: String) = watched
            override fun onReset() {}
            override fun onDateSelected(context: Context, solarDate: SolarCalendar.SolarDate) {}
            override fun loadFeedAd(feedParams: FeedAdParams) {}
        }
        try {
            val intent = YijiSelectResultActivity.createIntent(RuntimeEnvironment.getApplication(), "祭祀", true, 60)
            val activity = Robolectric.buildActivity(YijiSelectResultActivity::class.java, intent).setup().get()
            waitFor { activity.allDays.isNotEmpty() }
            assertTrue(activity.allDays.size > YijiSelectResultActivity.FREE_DAYS)
            assertEquals(YijiSelectResultActivity.FREE_DAYS, activity.days.size)
            val bar = activity.findViewById<android.view.View>(R.id.layout_unlock)
            // A video not watched to the end leaves the results locked.
            bar.performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(YijiSelectResultActivity.FREE_DAYS, activity.days.size)
            watched = true
            bar.performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(activity.allDays.size, activity.days.size)
            assertFalse(CalendarDelegate.isLocked(CalendarDelegate.CALENDAR_LUCKY_DAY))
            assertTrue(CalendarDelegate.isLocked(CalendarDelegate.CALENDAR_DREAM))
        } finally {
            CalendarDelegate.unlockWay = null
            CalendarDelegate.adListener = null
        }
    }

    @Test
    fun dreamSearchShowsTheMeaningAndKeepsTheHistory() {
        val intent = DreamDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "梦见一条蛇")
        val activity = Robolectric.buildActivity(DreamDetailActivity::class.java, intent).setup().get()
        waitFor { activity.entries.isNotEmpty() }
        assertEquals("蛇", activity.entries.single().key)
        val history = CalendarDataBase.getInstance().dreamHistoryDao
        waitFor { io { history.getHistory(10) }.isNotEmpty() }
        assertEquals("梦见一条蛇", io { history.getHistory(10) }.first().text)
        io { history.clear() }
        assertFalse(io { history.getHistory(10) }.isNotEmpty())
    }
}
