package feed

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

/**
 * Where a calendar page wants a feed ad: the ad position and stat key, the container the ad view
 * goes into (if any), and the page's list ([feedView]) that shows it at [position].
 */
class FeedAdParams(
    val activity: FragmentActivity,
    val adPos: String,
    val statKey: String,
    val container: ViewGroup?,
    val feedView: FeedView,
    val position: Int,
    val autoRefresh: Boolean,
) {
    interface FeedView {
        fun showAdView(adView: View, position: Int)
        fun removeAdView(adView: View, position: Int)
    }
}
