/*
 * Runs a one-shot activation request for the current device and retries until the server accepts
 * it. doWork builds a request URL from the session header and the app name, appends the time zone,
 * the OAID and any SIM serial numbers, then posts the encrypted URL through the shared network
 * client. A reply whose "message" is "success" marks the task stopped. Failures and unreachable
 * servers return false and are retried on the inherited schedule.
 */
package analytics.device;

import android.text.TextUtils;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActivationTask extends ConfigTask {
    public ActivationTask(ApplogRunner runner) {
        super(runner);
    }

    @Override
    public final String getName() {
        return "activator";
    }

    @Override
    public final long[] getRetryIntervals() {
        return Defaults.intervals;
    }

    @Override
    public final long nextInterval() {
        return TimeUnit.HOURS.toMillis(1);
    }

    @Override
    public final void onFinish() {

    }

    @Override
    public final boolean doWork() {
        boolean valid = false;
        AbSession ab = runner.abSession;
        // A session state of 0 means there is nothing to activate yet, so the run fails without
        // any network traffic.
        int mode = ab.getState();
        if (mode == 0)
            return false;
        AppParams p = runner.getParams();
        JSONObject header = ab.getHeader();
        if (header != null) {
            StringBuilder url = new StringBuilder(
                    NetUtils.build(runner.context, ab.getHeader(), new StringBuilder(p.appName)));
            // The raw offset is in milliseconds, and 3600000 ms is one hour, so UTC+5:30 (19800000
            // ms) gives 5.5. Zones beyond ±12 hours, such as UTC+14, are clamped to 12.0.
            float tm = TimeZone.getDefault().getRawOffset() * 1.0f / 3600000;
            if (tm < -12.0f) {
                tm = -12.0f;
            } else if (tm > 12.0f) {
                tm = 12.0f;
            }
            NetUtils.appendParam(url, "timezone", "" + tm);

            //上报oaid
            JSONObject oaidInfo = JsonUtils.getValue(header, "oaid", null);
            // A missing "oaid" object or an absent "id" both give null, and the parameter is then
            // left off.
            String oaid = oaidInfo != null ? oaidInfo.optString("id", null) : null;
            if (!TextUtils.isEmpty(oaid)) {
                NetUtils.appendParam(url, "oaid", oaid);
            }

            //多张sim卡的序列号以逗号拼接后上报
            JSONArray multiSims = header.optJSONArray("sim_serial_number");
            // Each array element holds its own "sim_serial_number" string, and the strings are
            // joined in order: three entries "a", "b" and "c" become "a,b,c".
            if (multiSims != null && multiSims.length() > 0) {
                try {
                    JSONObject simObj = (JSONObject) multiSims.get(0);
                    String sims = simObj.optString("sim_serial_number");

                    for (int i = 1; i< multiSims.length(); i++){
                        simObj = (JSONObject) multiSims.get(i);
                        String newSims = simObj.optString("sim_serial_number");
                        sims += ",";
                        sims += newSims;
                    }

                    NetUtils.appendParam(url, "sim_serial_number", sims);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String response = null;
            try {
                // The request is a post with a null body, so all the data travels in the encrypted
                // URL. Any exception leaves response null, and the run then counts as a failure.
                response = AppLog.getNetworkClient().post(NetUtils.encrypt(url.toString()),null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            JSONObject act = null;
            if (response != null)
                try {
                    act = new JSONObject(response);
                    NetUtils.handleResponse(act);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            // Only an explicit "success" message counts, so a missing field, a parse error or a
            // null response all give false.
            valid = act != null && "success".equals(act.optString("message", ""));
        } else
            AppLogger.logError("U SHALL NOT PASS!", null);
        if (valid) {
            // Setting stopped keeps a successful activation from being sent again.
            stopped = true;
        }
        return valid;
    }
}
