/*
 * Forwards a click to callback only if at least intervalMillis has passed since the last forwarded
 * click; dropped clicks leave lastClickTime unchanged.
 */
package app.click

import android.os.SystemClock
import android.view.View

internal class DebouncedClickListener(
    private val intervalMillis: Long,
    private val callback: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= intervalMillis) {
            lastClickTime = now
            callback(v)
        }
    }
}
