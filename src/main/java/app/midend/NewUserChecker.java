/*
 * Asks the server, through the "new_user" module, whether this install counts as a matched new
 * user, and applies the answer. The constructor loads the saved NewUserInfo and derives a delivery
 * platform code from the channel prefix, which is the payload's only field. checkNewUser returns
 * early for a legal user, delays the first request by 3 seconds while new_user is unfinished, then
 * sends the request and passes the "new_user" section to the callback. The callback updates and
 * persists the user info, adopts the returned channel, tells ChannelSwitcher about a first match,
 * and when the server reports a new nonzero delivery platform it switches the base channel and
 * rebuilds config and trackers.
 */
package app.midend;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import stats.Analytics;
import app.common.ChannelConfig;
import app.common.PreferenceStore;
import base.BaseComponent;
import callbacks.MidEndCallback;
import channels.ChannelSwitcher;
import config.AppConfig;
import extra.ExtraModule;
import modules.TrackerModules;
import net.config.ServerUrls;
import net.fendalix.BaseReportModule;
import net.fendalix.ServerClient;
import prefs.PrefStore;
import support.Helpers;
import tracker.Tracker;
import tracker.TrackerModule;
import tracker.TrackerState;

public final class NewUserChecker extends BaseComponent {

    /**
     * Volatile so every worker thread sees the one-time delay flag; it is set before sleeping, so
     * later calls skip the 3 s wait.
     */
    public volatile boolean newUserDelayed = false;
    public final NewUserInfo userInfo;
    public MidEndCallback channelCallback;
    /**
     * "ch" gives 1, "ks" 2, "zfb" 3, anything else 0; e.g. "ks_001" gives 2.
     */
    public final int deliveryPlatform;

    public NewUserChecker(MidEndCallback listener, @NonNull String channel) {
        channelCallback = listener;
        userInfo = Helpers.loadNewUserInfo();
        if (channel.startsWith("ch")) {
            deliveryPlatform = 1;
        } else if (channel.startsWith("ks")) {
            deliveryPlatform = 2;
        } else if (channel.startsWith("zfb")) {
            deliveryPlatform = 3;
        } else {
            deliveryPlatform = 0;
        }
    }

    /**
     * Uses the platform stored in userInfo, not this class's field: new_user done with platform 0
     * still counts as not legal.
     */
    public boolean isLegalUser() {
        return userInfo.isNewUserDone() &&
                (userInfo.deliveryPlatform != 0);
    }

    /**
     * Sleeps and sends a blocking request, so it belongs on a worker thread.
     */
    @WorkerThread
    public boolean checkNewUser() {
        if (isLegalUser()) {
            return true;
        }
        
        if (!newUserDelayed && !userInfo.isNewUserDone()) {
            newUserDelayed = true;
            Helpers.log("Mid-End", "delay 3s new_user!!!");
            try {
                Thread.sleep(3000);
            } catch (Exception e) {
            }
        }
        
        NewUserCallback callback = new NewUserCallback();
        JSONObject response = ServerClient.requestModule(ServerUrls.newUserUrl, callback);
        if (response != null) {
            JSONObject data = response.optJSONObject("new_user");
            // onResult's return value is ignored; the answer is read back through isLegalUser once
            // userInfo has been updated.
            callback.onResult(data != null, data);
        }
        
        return isLegalUser();
    }

    public final class NewUserCallback extends BaseReportModule {

        @Override
        public String getModuleName() {
            return "new_user";
        }

        @Override
        public JSONObject buildPayload() {
            JSONObject json = new JSONObject();
            try {
                json.put("delivery_platform", deliveryPlatform);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        public boolean onResult(boolean status, JSONObject json) {
            Helpers.log("Mid-End", "new_user", status, json);
            if (!status || json == null) {
                return false;
            }
            int errno = json.optInt("errno");
            JSONObject data = json.optJSONObject("data");
            if (errno == 0 && data != null) {
                // Previous values are kept so the steps below can react only to changes.
                int oldDeliveryPlatform = userInfo.deliveryPlatform;
                boolean oldLegal = userInfo.isNewUserDone();
                
                Helpers.updateNewUserInfo(userInfo, data);
                // The raw data object is saved under "sp_middleend_info" in the "da.mid-end"
                // store.
                PreferenceStore.putString("sp_middleend_info", data.toString(), "da.mid-end");
                
                ChannelConfig channelConfig = Helpers.channelConfig;
                String newChannel = userInfo.channel;
                Objects.requireNonNull(channelConfig);
                if (!TextUtils.isEmpty(newChannel)) {
                    // An empty channel in the response leaves the current one in place.
                    channelConfig.channel = newChannel;
                }
                
                // Fires only on the not-done to done transition, and only when a callback was
                // supplied, although the callback itself is not called here.
                if (oldLegal != userInfo.isNewUserDone() && userInfo.isNewUserDone()) {
                    if (channelCallback != null) {
                        ChannelSwitcher.onUserMatched();
                    }
                }
                // A switch needs a nonzero platform that differs from the previous one, a
                // callback, and ChannelSwitcher's approval of the new channel.
                if (userInfo.deliveryPlatform != 0 && oldDeliveryPlatform != userInfo.deliveryPlatform
                        && channelCallback != null) {
                    String channel = userInfo.channel;
                    if (ChannelSwitcher.canSwitchTo(channel)) {
                        ChannelConfig oldChannel = Helpers.baseChannel;
                        String oldChannelId = oldChannel.channel;
                        if (!TextUtils.isEmpty(channel)) {
                            oldChannel.channel = channel;
                            PrefStore.save("channel", channel, "app");
                        }
                        // Order: clear the cached tracker state, reload the config, then start
                        // trackers again with the default modules plus ExtraModule.
                        TrackerState.cached = null;
                        AppConfig.INSTANCE.reload(true);
                        List<TrackerModule> events =
                                TrackerModules.create();
                        events.add(new ExtraModule());
                        Tracker.init(events);
                        // The value reads "old_to_new"; when the response channel is empty the
                        // base channel is unchanged, so both halves match.
                        Analytics.getInstance().onEvent("change_channel", String.format("%s_to_%s", oldChannelId,
                                Helpers.baseChannel.channel));
                    }
                }
            }
            // Returns false even on success; the caller relies on userInfo instead.
            return false;
        }
    }
}
