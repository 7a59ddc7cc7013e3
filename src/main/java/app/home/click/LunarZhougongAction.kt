/*
 * Click handler that logs a button click, stores the stripped event name in ClickEventHolder, and
 * asks the fragment to launch DreamListActivity with a toast text.
 */
package app.home.click

import stats.Analytics
import analytics.ClickEventHolder
import com.galneto.cleaner.home.fragment.ToolBoxFragment
import com.galneto.qnqlw.R
import com.dalberex.calendar.dream.DreamListActivity

class LunarZhougongAction(private val receiver: ToolBoxFragment) : () -> Unit {
    override fun invoke() {
        Analytics.getInstance().onEvent("button_click", "button_click_dream")
        ClickEventHolder.clickEvent = receiver.stripEventPrefix("button_click_dream")
        // The intent from createIntent is passed unchanged, with no title extra added.
        receiver.launch(
            receiver.requireContext(),
            DreamListActivity.createIntent(receiver.requireContext()),
            event = "",
            ignoreVip = false,
            toast = receiver.getString(R.string.dont_exit_zhougongjiemeng),
        )
    }
}
