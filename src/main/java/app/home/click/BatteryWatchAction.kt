/*
 * Click handler for the battery monitor entry: it logs the click, stores the stripped event name
 * in ClickEventHolder, and launches MonitorBatteryInfoActivity through the fragment with a title
 * extra and a toast text.
 */
package app.home.click

import stats.Analytics
import analytics.ClickEventHolder
import com.galneto.cleaner.business.battery.activity.MonitorBatteryInfoActivity
import com.galneto.cleaner.home.fragment.ToolBoxFragment
import com.galneto.qnqlw.R

class BatteryWatchAction(private val receiver: ToolBoxFragment) : () -> Unit {

    override fun invoke() {
        Analytics.getInstance().onEvent("button_click", "button_click_jiankong")
        ClickEventHolder.clickEvent = receiver.stripEventPrefix("button_click_jiankong")
        // The intent factory takes the host activity rather than a context, so requireActivity
        // throws if the fragment is not attached to an activity when the click arrives.
        receiver.launch(
            receiver.requireContext(),
            MonitorBatteryInfoActivity.createIntent(receiver.requireActivity()).putExtra(
                "EXTRA_TITLE",
                receiver.getString(R.string.battery_watch)
            ),
            event = "",
            ignoreVip = false,
            toast = receiver.getString(R.string.battery_monitor_dont_exit),
        )
    }
}
