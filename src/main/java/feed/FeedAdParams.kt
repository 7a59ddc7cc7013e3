package feed

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

/**
 * A feed ad slot of a page outside the app's own screens (the calendar module): where the ad
 * goes ([container] and/or [feedView] at [position]) and how it loads.
 */
class FeedAdParams(
    @JvmField val adPos: String,
    @JvmField val activity: FragmentActivity,
    @JvmField val container: ViewGroup?,
    @JvmField val feedView: FeedView,
    @JvmField val position: Int = 0,
    @JvmField val autoRefresh: Boolean = false,
    @JvmField val statKey: String = "",
) {
    /** The list or page that shows the ad view at a position. */
    interface FeedView {
        fun showAdView(adView: View?, position: Int)
        fun removeAdView(adView: View?, position: Int)
    }
}
