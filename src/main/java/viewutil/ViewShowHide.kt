package viewutil

import android.view.View
import views.hide
import views.show

/** Shows and hides views for callers that do not use the views extensions. */
object ViewShowHide {
    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()
}
