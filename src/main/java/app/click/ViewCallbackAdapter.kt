package app.click

import android.view.View

/**
 * Wraps [callback] in a new view callback that passes the view on.
 */
fun view(callback: (View) -> Unit): (View) -> Unit = { callback(it) }
