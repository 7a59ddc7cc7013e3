/*
 * Click handler for a toolbox entry: it logs a button click, stores the stripped event name in
 * ClickEventHolder, then asks the fragment to launch CoolingDownActivity with a title extra and a
 * toast message.
 */
package app.home.click

import stats.Analytics
import analytics.ClickEventHolder
import com.galneto.cleaner.business.clean.CoolingDownActivity
import com.galneto.cleaner.home.fragment.ToolBoxFragment
import com.galneto.qnqlw.R

class BatteryCoolAction(private val receiver: ToolBoxFragment) : () -> Unit {
    override fun invoke() {
        Analytics.getInstance().onEvent("button_click", "button_click_jiangwen")
        // This is stored before launch runs, in the same order as in the other toolbox actions.
        ClickEventHolder.clickEvent = receiver.stripEventPrefix("button_click_jiangwen")
        // The event is empty and ignoreVip is false here, while VipTimeTipCoroutine passes a name
        // and true.
        receiver.launch(
            receiver.requireContext(),
            CoolingDownActivity.createIntent().putExtra(
                "EXTRA_TITLE",
                receiver.getString(R.string.battery_cool),
            ),
            event = "",
            ignoreVip = false,
            toast = receiver.getString(R.string.dont_exit_jiangwen),
        )
    }
}
