package calendar

import android.content.Context
import androidx.fragment.app.FragmentActivity
import feed.FeedAdParams
import solar.SolarCalendar

/**
 * What the calendar tools need from the app: ads ([adListener]) and the way locked content is
 * unlocked ([unlockWay]). The app sets both at start; while they are unset nothing is locked and
 * no ad shows.
 */
object CalendarDelegate {
    /** Calendar ids passed to [CalendarUnlockWay]. */
    const val CALENDAR_LUCKY_DAY = 1
    const val CALENDAR_DREAM = 2

    @JvmStatic
    var adListener: CalendarAdListener? = null

    @JvmStatic
    var unlockWay: CalendarUnlockWay? = null

    interface CalendarAdListener {
        fun canShow(): Boolean
        fun onShow()
        fun onHide()
        fun onClose()
        suspend fun watchRewardVideo(context: Context, unlockEventId: String): Boolean
        fun onReset()
        fun onDateSelected(context: Context, solarDate: SolarCalendar.SolarDate)
        fun loadFeedAd(feedParams: FeedAdParams)
    }

    interface CalendarUnlockWay {
        fun isLocked(calendarId: Int): Boolean
        fun getUnlockText(): String
        fun getIconRes(): Int
        fun onUnlockDone()
        suspend fun tryUnlock(activity: FragmentActivity, calendarId: Int): Boolean
    }

    fun isLocked(calendarId: Int): Boolean = unlockWay?.isLocked(calendarId) ?: false
}
