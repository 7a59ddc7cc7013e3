package unlock

import androidx.fragment.app.FragmentActivity
import calendar.CalendarDelegate
import com.dalberex.calendar.R
import prefs.PrefStore
import solar.SolarCalendar

/**
 * Unlocks calendar content by a reward video (used when the VIP system is off): a calendar stays
 * unlocked for the rest of the day on which its video was watched.
 */
class RewardVideoUnlock : CalendarDelegate.CalendarUnlockWay {

    companion object {
        const val PREFS = "calendar_unlock"
        const val UNLOCK_EVENT = "reward_unlock_calendar"
    }

    private fun key(calendarId: Int) = "unlocked_$calendarId"

    private fun today(): String = SolarCalendar.today().let { "${it.year}-${it.month}-${it.day}" }

    override fun isLocked(calendarId: Int): Boolean =
        PrefStore.getString(key(calendarId), "", PREFS) != today()

    override fun getUnlockText(): String =
        app.common.CoroutineUtils.appContext.getString(R.string.calendar_unlock_by_video)

    override fun getIconRes(): Int = R.drawable.calendar_unlock_video

    override fun onUnlockDone() {
    }

    override suspend fun tryUnlock(activity: FragmentActivity, calendarId: Int): Boolean {
        val watched = CalendarDelegate.adListener?.watchRewardVideo(activity, UNLOCK_EVENT) ?: false
        if (watched) {
            PrefStore.putString(key(calendarId), today(), PREFS)
        }
        return watched
    }
}
