/*
 * Click handler that logs a button click, stores the stripped event name in ClickEventHolder, and
 * asks the fragment to launch FestivalListActivity.
 */
package app.home.click

import stats.Analytics
import analytics.ClickEventHolder
import com.galneto.cleaner.home.fragment.ToolBoxFragment
import com.dalberex.calendar.calendar.FestivalListActivity

class LunarJieriAction(private val receiver: ToolBoxFragment) : () -> Unit {
    override fun invoke() {
        Analytics.getInstance().onEvent("button_click", "button_click_jieri")
        ClickEventHolder.clickEvent = receiver.stripEventPrefix("button_click_jieri")
        // No toast is passed here, so launch falls back on its default for that parameter. The 0
        // goes to createIntent as given.
        receiver.launch(
            receiver.requireContext(),
            FestivalListActivity.createIntent(
                receiver.requireContext(),
                0,
            ),
            event = "",
            ignoreVip = false,
        )
    }
}
