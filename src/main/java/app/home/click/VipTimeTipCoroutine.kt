/*
 * Suspending task that calls the home fragment's launch with no intent, the event name
 * button_click_huiyuantime, and ignoreVip set to true.
 */
package app.home.click

import com.galneto.cleaner.home.fragment.HomeFragment
import kotlinx.coroutines.CoroutineScope

class VipTimeTipCoroutine(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.launch(
            fragment.requireContext(),
            null,
            event = "button_click_huiyuantime",
            ignoreVip = true,
        )
    }
}
