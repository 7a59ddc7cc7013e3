package ui

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.view.View

/**
 * Status-bar helpers of the app's pages.
 */
object StatusBarUtils {

    /** Lays the page out under a status bar of [color] (transparent by default). */
    @JvmStatic
    @JvmOverloads
    fun init(activity: Activity, color: Int = Color.TRANSPARENT) {
        val window = activity.window
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = color
    }

    /** Height of the system status bar in px. */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    @JvmStatic
    fun setColor(activity: Activity, color: Int) = setStatusBarColor(activity, color)

    /** Transparent status bar over the page content, coloured [color]. */
    @JvmStatic
    fun setStatusBarMode(activity: Activity, color: Int) = init(activity, color)

    @JvmStatic
    fun setStatusBar(activity: Activity, color: Int) = init(activity, color)
}
