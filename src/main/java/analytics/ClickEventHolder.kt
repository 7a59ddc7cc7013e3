package analytics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * App-wide click state. The entry the user last came from (the click event without its
 * "button_click_" prefix, e.g. "jiangwen") is kept until the home tab changes, and the VIP pages
 * report it as their open source. Also holds the VIP offer countdown and a scope for work that
 * must outlive the page that starts it.
 */
object ClickEventHolder {

    @JvmField
    var lastClickEvent: String = ""

    // Other names the pages use for the same entry.
    var clickEvent: String
        get() = lastClickEvent
        set(value) { lastClickEvent = value }
    var lastClick: String
        get() = lastClickEvent
        set(value) { lastClickEvent = value }
    var lastEvent: String
        get() = lastClickEvent
        set(value) { lastClickEvent = value }
    val openSource: String
        get() = lastClickEvent
    val openVipFrom: String?
        get() = lastClickEvent

    /** Milliseconds left on the VIP offer countdown. */
    @JvmField
    val countDown = MutableLiveData<Long>()

    val eventLiveData: LiveData<Long>
        get() = countDown

    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
