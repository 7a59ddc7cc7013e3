package com.dalberex.calendar

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import calendar.CalendarDelegate
import kotlinx.coroutines.launch

/**
 * The bar under locked calendar content: the unlock way's icon and text; a tap tries to unlock
 * and, when that works, hides the bar and calls [onUnlocked].
 */
class CalendarUnlockBar(
    private val activity: FragmentActivity,
    private val bar: View,
    private val calendarId: Int,
    private val onUnlocked: () -> Unit,
) {
    val locked: Boolean get() = CalendarDelegate.isLocked(calendarId)

    fun bind() {
        val way = CalendarDelegate.unlockWay
        if (way == null || !way.isLocked(calendarId)) {
            bar.visibility = View.GONE
            return
        }
        bar.visibility = View.VISIBLE
        bar.findViewById<TextView>(R.id.tv_unlock).text = way.getUnlockText()
        bar.findViewById<ImageView>(R.id.iv_unlock).setImageResource(way.getIconRes())
        bar.setOnClickListener {
            activity.lifecycleScope.launch {
                if (way.tryUnlock(activity, calendarId)) {
                    way.onUnlockDone()
                    bar.visibility = View.GONE
                    onUnlocked()
                }
            }
        }
    }
}
