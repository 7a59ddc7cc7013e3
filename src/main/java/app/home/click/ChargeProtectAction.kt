/*
 * Click handler for the charge protection entry: it logs the click, keeps the stripped event name
 * in ClickEventHolder, and asks the fragment to launch ChargeProtectionActivity2 with a title
 * extra and a toast text.
 */
package app.home.click

import android.content.Intent
import stats.Analytics
import analytics.ClickEventHolder
import com.galneto.cleaner.business.battery2.ChargeProtectionActivity2
import com.galneto.cleaner.home.fragment.ToolBoxFragment
import com.galneto.qnqlw.R

class ChargeProtectAction(private val receiver: ToolBoxFragment) : () -> Unit {

    override fun invoke() {
        Analytics.getInstance().onEvent("button_click", "button_click_chongdian")
        ClickEventHolder.clickEvent = receiver.stripEventPrefix("button_click_chongdian")
        // The intent is built directly from the activity class instead of a factory method, but it
        // uses the same EXTRA_TITLE key as the other toolbox actions.
        receiver.launch(
            receiver.requireContext(),
            Intent(
                receiver.requireContext(),
                ChargeProtectionActivity2::class.java
            ).putExtra(
                "EXTRA_TITLE",
                receiver.getString(R.string.charge_protect)
            ),
            event = "",
            ignoreVip = false,
            toast = receiver.getString(R.string.charge_protection_dont_exit),
        )
    }
}
