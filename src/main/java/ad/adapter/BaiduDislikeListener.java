/*
 * Bridges the Baidu express ad's dislike callbacks to the owning FeedAdWrapper: choosing a dislike
 * item logs the ad type and bidding flag under ad_log, then closes the ad through the owner, while
 * the dislike window's show and close events do nothing.
 */
package ad.adapter;

import com.baidu.mobads.sdk.api.ExpressResponse;

import aegon.chrome.base.task.DebugLogText;
import androidx.activity.StringBuilders;

public final class BaiduDislikeListener implements ExpressResponse.ExpressDislikeListener {

    public final FeedAdWrapper owner;

    public BaiduDislikeListener(FeedAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public final void onDislikeItemClick(String s) {
        DebugLogText.appendAndDebug(StringBuilders.of("bd ").append(owner.adType).append(" close, isBidding: "), owner.isBidding, "ad_log");
        owner.onClose();
    }

    @Override
    public final void onDislikeWindowShow() {

    }

    @Override
    public final void onDislikeWindowClose() {

    }
}
