package channels;

import android.text.TextUtils;

import core.Global;
import support.Helpers;

/** Rules for moving a matched user to the delivery channel the mid-end server named. */
public final class ChannelSwitcher {

    private ChannelSwitcher() {
    }

    /** Notes the moment the server first matched this user. */
    public static void onUserMatched() {
        Helpers.log("Mid-End", "new_user matched, channel " + Helpers.channelConfig.channel);
    }

    /** A switch needs a named channel that differs from the one the app runs under. */
    public static boolean canSwitchTo(String channel) {
        return !TextUtils.isEmpty(channel) && Global.appInfo != null
                && !TextUtils.equals(channel, Global.appInfo.channel);
    }
}
