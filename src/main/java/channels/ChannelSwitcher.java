package channels;

import android.text.TextUtils;

import core.Global;
import stats.Analytics;

/** Rules for moving a matched user to the delivery channel the mid-end server named. */
public final class ChannelSwitcher {

    private ChannelSwitcher() {
    }

    /** Records the moment the server first matched this user. */
    public static void onUserMatched() {
        Analytics.getInstance().onEvent("mid_end", "user_matched");
    }

    /** A switch needs a named channel that differs from the one the app runs under. */
    public static boolean canSwitchTo(String channel) {
        return !TextUtils.isEmpty(channel) && Global.appInfo != null
                && !TextUtils.equals(channel, Global.appInfo.channel);
    }
}
