/*
 * Click handler that logs a button click, stores the stripped event name in ClickEventHolder, and
 * launches YijiSelectActivity through the fragment.
 */
package app.home.click

import stats.Analytics
import analytics.ClickEventHolder
import com.galneto.cleaner.home.fragment.ToolBoxFragment
import com.galneto.qnqlw.R
import com.dalberex.calendar.huangli.select.YijiSelectActivity

class LunarJiriAction(private val receiver: ToolBoxFragment) : () -> Unit {
    override fun invoke() {
        Analytics.getInstance().onEvent("button_click", "button_click_luckyday")
        ClickEventHolder.clickEvent = receiver.stripEventPrefix("button_click_luckyday")
        // The intent from createIntent gets EXTRA_DATA1 set to true, and a toast string is passed
        // to launch, as in most of the other toolbox actions.
        receiver.launch(
            receiver.requireContext(),
            YijiSelectActivity.createIntent(receiver.requireContext()).putExtra(
                YijiSelectActivity.EXTRA_DATA1,
                true
            ),
            event = "",
            ignoreVip = false,
            toast = receiver.getString(R.string.dont_exit_jirichaxun),
        )
    }
}
