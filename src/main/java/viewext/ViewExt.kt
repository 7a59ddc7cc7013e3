package viewext

import android.os.SystemClock
import android.view.View

/**
 * Click listener that ignores a click coming within 500 ms of the last handled one.
 */
fun View.setDebouncedClickListener(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 500L) {
            last = now
            action(view)
        }
    }
}
