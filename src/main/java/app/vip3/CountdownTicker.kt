/*
 * Splits the remaining milliseconds into hours, minutes and seconds. It stores each formatted part
 * on the activity and writes them as a colon-joined time into the countdown text.
 */
package app.vip3

import app.util.TimeFormatter
import com.galneto.cleaner.business.vip.ui.activity.VipIntroductionBaseActivity
import com.galneto.qnqlw.R

class CountdownTicker(private val activity: VipIntroductionBaseActivity) : Function1<Long, Unit> {
    override fun invoke(millisUntilFinished: Long) {
        // Hours are not capped at 24. For example, 3,723,000 ms gives 1 h, then 2 min, then 3 s.
        val hours = millisUntilFinished / (1000 * 60 * 60)
        var remaining = millisUntilFinished % (1000 * 60 * 60)
        val minutes = remaining / (1000 * 60)
        remaining %= 1000 * 60
        val seconds = remaining / 1000

        activity.hours = TimeFormatter.format(hours)
        activity.minutes = TimeFormatter.format(minutes)
        activity.seconds = TimeFormatter.format(seconds)

        // The text is built from the activity fields just assigned.
        val timeText = "${activity.hours}:${activity.minutes}:${activity.seconds}"
        
        activity.binding.countdownText.text = String.format(activity.getString(R.string.vip_activity_countdown_timer, timeText))
    }
}
