package support;

import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.ChannelConfig;
import app.common.PreferenceStore;
import app.midend.NewUserInfo;
import core.Global;
import global.Globals;
import logging.LogPrinter;
import logging.Logger;

/**
 * Mid-end helpers: its log, the stored new_user answer, and the two channel holders (the channel
 * the server matched the user to, and the app's own base channel).
 */
public final class Helpers {

    /* The channel the last new_user answer named; starts as the app's channel. */
    public static final ChannelConfig channelConfig = new ChannelConfig();

    /* The app's channel as the trackers use it; changes only on a channel switch. */
    public static final ChannelConfig baseChannel = new ChannelConfig();

    private Helpers() {
    }

    /**
     * One mid-end log line, to the mid-end's own printers once it has them. A message with %
     * placeholders is formatted with the values, otherwise the values are appended after it.
     */
    public static void log(String tag, String msg, Object... values) {
        String line = msg;
        if (values != null && values.length > 0) {
            if (msg != null && msg.contains("%")) {
                line = String.format(Locale.CHINA, msg, values);
            } else {
                StringBuilder sb = new StringBuilder(String.valueOf(msg));
                for (Object value : values) {
                    sb.append(' ').append(value);
                }
                line = sb.toString();
            }
        }
        List<LogPrinter> printers = Globals.logPrinters;
        if (printers != null && !printers.isEmpty()) {
            for (LogPrinter printer : printers) {
                printer.print(Logger.Level.DEBUG, tag, line);
            }
        } else {
            Logger.debug(tag, line);
        }
    }

    /** The new_user answer stored in "sp_middleend_info" (file da.mid-end); not done when none is. */
    public static NewUserInfo loadNewUserInfo() {
        NewUserInfo info = new NewUserInfo();
        String stored = PreferenceStore.getString2("sp_middleend_info", "", "da.mid-end");
        if (!TextUtils.isEmpty(stored)) {
            try {
                updateNewUserInfo(info, new JSONObject(stored));
            } catch (JSONException e) {
                log("Mid-End", "bad stored new_user info " + stored);
            }
        }
        if (!TextUtils.isEmpty(info.channel)) {
            channelConfig.channel = info.channel;
        }
        return info;
    }

    /** Applies the "data" part of a new_user answer: the user is matched, with its platform and channel. */
    public static void updateNewUserInfo(NewUserInfo info, JSONObject data) {
        info.newUserDone = true;
        info.deliveryPlatform = data.optInt("delivery_platform", 0);
        info.channel = data.optString("channel", "");
    }

    /** Adds the matched user's platform and channel to a statistic request's parameters. */
    public static void appendUserInfo(JSONObject params, NewUserInfo info) {
        if (info == null) {
            return;
        }
        try {
            params.put("new_user", info.isNewUserDone() ? 1 : 0);
            params.put("delivery_platform", info.deliveryPlatform);
            if (!TextUtils.isEmpty(info.channel)) {
                params.put("channel", info.channel);
            }
        } catch (JSONException e) {
            log("Mid-End", "append user info failed " + e);
        }
    }

    static {
        String channel = Global.appInfo != null ? Global.appInfo.channel : null;
        channelConfig.channel = channel;
        baseChannel.channel = channel;
    }
}
