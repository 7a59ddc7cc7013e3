/*
 * Forwards a TouTiao dislike selection to the owning FeedAdWrapper: the chosen item is ignored,
 * the tt prefix and ad type are logged under ad_log and the owner closes the ad, while cancel and
 * show events do nothing.
 */
package ad.adapter;

import com.bytedance.sdk.openadsdk.TTAdDislike;

import aegon.chrome.base.task.LogAppender;
import androidx.activity.StringBuilders;

public final class TouTiaoDislikeListener implements TTAdDislike.DislikeInteractionCallback {

    public final FeedAdWrapper owner;

    public TouTiaoDislikeListener(FeedAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelected(int position, String value, boolean enforce) {
        LogAppender.appendAndLog(StringBuilders.of("tt "), owner.adType, " close", "ad_log");
        owner.onClose();
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onShow() {

    }
}
