/*
 * Uploads a pending device id to the server as the "userdevice" module, retrying every two minutes
 * until the server answers with errno 0 or a stored retry budget runs out. saveDeviceId stores the
 * id and, for a new or changed id, resets the budget to 10, then posts a RegisterRunnable that
 * starts the timer and makes one attempt; each timer tick calls registerDevice again. Both the id
 * and the remaining count are kept in shared preferences, so scheduleRegister can resume an
 * unfinished upload after a restart. A successful reply clears the stored id, which stops the
 * timer and makes any later attempt return early.
 */
package app.midend;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.PreferenceStore;
import net.config.ServerUrls;
import net.fendalix.BaseReportModule;
import net.fendalix.ServerClient;
import midend.MidEnd;
import support.Helpers;
import task.EventBus;
import timer.IntervalTimer;

public final class DeviceRegistrar {

    /**
     * Attempts left. It is decremented before the new_user gate, so ticks skipped because new_user
     * is unfinished still use up the budget, but the persisted copy is only written when a request
     * is actually sent.
     */
    public int remainingRetries;
    public final IntervalTimer retryTimer;

    public DeviceRegistrar() {
        // Fires every 120000 ms (two minutes) and re-enters registerDevice; RegisterRunnable
        // starts it, not this constructor.
        retryTimer = new IntervalTimer(120*1000, new Runnable() {
            @Override
            public void run() {
                registerDevice(DeviceRegistrar.this);
            }
        });
        SharedPreferences sp = PreferenceStore.getPreferences(null);
        int count = 10;
        // getInt throws ClassCastException when the key holds a non-int value, so the fallback
        // parses it as a string; if that also fails, the default of 10 stays.
        try {
            count = sp.getInt("SP_NEED_REGISTER_DEVICE_COUNT", 10);
        } catch (Exception e) {
            try {
                count = Integer.parseInt(sp.getString("SP_NEED_REGISTER_DEVICE_COUNT", null));
            } catch (Exception e2) {
                // ignore
            }
        }
        remainingRetries = count;
    }

    public static void registerDevice(DeviceRegistrar registrar) {
        Objects.requireNonNull(registrar);
        // An empty id means nothing is pending: either none was saved or a successful upload
        // already cleared it.
        String deviceId = PreferenceStore.getString2("SP_NEED_REGISTER_DEVICE_ID", "", null);
        if (TextUtils.isEmpty(deviceId)) {
            registrar.retryTimer.stop();
            Helpers.log("Mid-End", "结束上传设备id");
            return;
        }
        if (registrar.remainingRetries <= 0) {
            registrar.retryTimer.stop();
            Helpers.log("Mid-End", "传设备id超过最大次数，结束");
            return;
        }
        // Example: with 1 attempt left and new_user unfinished, the count drops to 0 and returns
        // without a request; the next tick stops the timer.
        registrar.remainingRetries = registrar.remainingRetries - 1;
        
        if (!(MidEnd.Holder.instance.session.matchChecker.checker.userInfo.isNewUserDone())) {
            Helpers.log("Mid-End", "没有完成new_user本次不上传设备id");
            return;
        }
        
        // The reduced count is saved before the async request, so a restart continues with the
        // same budget instead of a fresh 10.
        int count = registrar.remainingRetries;
        SharedPreferences sp = PreferenceStore.getPreferences(null);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("SP_NEED_REGISTER_DEVICE_COUNT", count);
        editor.apply();
        // The callback is an inner-class instance so that, on success, it can stop this
        // registrar's timer.
        ServerClient.requestModuleAsync(ServerUrls.commonUrl, registrar.new UserDeviceCallback(deviceId));
    }

    /**
     * Resumes a pending upload without touching the retry budget; with no stored id it does
     * nothing.
     */
    public void scheduleRegister() {
        String deviceId = PreferenceStore.getString2("SP_NEED_REGISTER_DEVICE_ID", "", null);
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        EventBus.execute(new RegisterRunnable(this));
    }

    public void saveDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            Helpers.log("Mid-End", "无法上传值为空的设备id");
            return;
        }
        String lastDeviceId = PreferenceStore.getString2("SP_NEED_REGISTER_DEVICE_ID", "", null);
        // Only a first or changed id resets the budget to 10 and persists it; saving the same id
        // again keeps the remaining count but still posts another attempt.
        if (TextUtils.isEmpty(lastDeviceId) || !TextUtils.equals(deviceId, lastDeviceId)) {
            remainingRetries = 10;
            PreferenceStore.putString("SP_NEED_REGISTER_DEVICE_ID", deviceId, null);
            
            int count = remainingRetries;
            SharedPreferences sp = PreferenceStore.getPreferences(null);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("SP_NEED_REGISTER_DEVICE_COUNT", count);
            editor.apply();
        }
        EventBus.execute(new RegisterRunnable(this));
    }

    // 用于上传设备id
    public final class UserDeviceCallback extends BaseReportModule {

        public String deviceId;

        public UserDeviceCallback(String deviceId) {
            super();
            this.deviceId = deviceId;
        }

        @Override
        public String getModuleName() {
            return "userdevice";
        }

        @Override
        public JSONObject buildPayload() {
            JSONObject json = new JSONObject();
            try {
                json.put("uid", deviceId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        public boolean onResult(boolean status, JSONObject json) {
            Helpers.log("Mid-End", "userdevice", status, json);
            // A failed call or missing body returns false and leaves the id stored, so the next
            // tick retries.
            if (!status || json == null) {
                return false;
            }
            int errno = json.optInt("errno");
            if (errno == 0) {
                // Clearing the id ends the cycle: later ticks or resumes see an empty id and stop.
                PreferenceStore.putString("SP_NEED_REGISTER_DEVICE_ID", "", null);
                retryTimer.stop();
                return true;
            }
            return false;
        }
    }
}
