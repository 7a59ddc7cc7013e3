/*
 * Sends one analytics event, given as a JSON object, to the server and turns the outcome into an
 * EventResult. Events missing an event_type or event_sign are dropped without any request. The
 * "alive_normal" type goes through ServerClient's module request as the "action_data" module, and
 * the server's errno becomes the result code; every other type is sent as an HTTP GET to the
 * statistic URL with the stable base parameters, user info and the event itself in the query
 * string, and only the HTTP status decides the result. report blocks on its network calls.
 */
package app.midend;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Iterator;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import net.config.ServerUrls;
import net.fendalix.BaseReportModule;
import net.fendalix.ServerClient;
import net.fendalix.ServerInfo;
import midend.MidEnd;
import support.Helpers;

public final class EventReporter {

    /**
     * Read once at construction; optString gives an empty string when "event_type" is absent,
     * which makes report drop the event.
     */
    public String eventType;
    /**
     * The raw event; ActionDataCallback sends this same object as its payload.
     */
    public final JSONObject event;

    public EventReporter(JSONObject event) {
        this.event = event;
        eventType = event.optString("event_type");
    }

    public boolean isAliveNormal() {
        return TextUtils.equals("alive_normal", eventType);
    }

    @NonNull
    public EventResult report() {
        // Both checks return DROPPED (-2), so callers can tell a malformed event from a network
        // failure (-1).
        if (TextUtils.isEmpty(eventType)) {
            Helpers.log("Mid-End", "statist=> " + event + " drop!!!");
            return EventResult.DROPPED;
        }
        String event_sign = event.optString("event_sign");
        if (TextUtils.isEmpty(event_sign)) {
            Helpers.log("Mid-End", "statist=> " + event + " drop!!!");
            return EventResult.DROPPED;
        }
        Helpers.log("Mid-End", "statist=> request " + event);
        if (TextUtils.equals("alive_normal", eventType)) {
            ActionDataCallback callback = new ActionDataCallback();
            // requestModule returns the whole response; this module's answer sits under the
            // "action_data" key.
            JSONObject resp = ServerClient.requestModule(ServerUrls.commonUrl, callback);
            if (resp == null) {
                return EventResult.FAILED;
            }
            JSONObject data = resp.optJSONObject("action_data");
            if (data == null) {
                return EventResult.FAILED;
            } else {
                // optInt gives 0 for a missing errno, which matches SUCCESS's code; a server errno
                // such as 5 becomes a new EventResult equal to none of the constants.
                int errno = data.optInt("errno");
                return new EventResult(errno);
            }
        } else {
            // Without base parameters no request is made and the event counts as FAILED.
            JSONObject base = ServerInfo.buildStableBase();
            if (base == null) {
                return EventResult.FAILED;
            }
            Helpers.appendUserInfo(base, MidEnd.Holder.instance.session.matchChecker.checker.userInfo);
            Iterator<String> keys = base.keys();
            // Pairs are appended straight after statisticUrl, so that URL has to end where a query
            // parameter can begin, e.g. with '?'.
            StringBuilder sb = new StringBuilder(ServerUrls.statisticUrl);
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = base.opt(key);
                // Null values are sent as empty strings, so the key is still present.
                sb.append(key).append("=").append(URLEncoder.encode(value == null ? "" :
                        value.toString())).append("&");
            }
            // action_data comes last, so no trailing '&' is left. Example: base {a:1} gives
            // "...a=1&action_data=" followed by the encoded event JSON.
            sb.append("action_data").append("=").append(URLEncoder.encode(event.toString()));
            Request request = new Request.Builder().get().url(sb.toString()).build();
            Response response = null;
            boolean status = false;
            try {
                response = ServerClient.getClient().newCall(request).execute();
                // Only HTTP 200 counts; any exception leaves status false, and the response is
                // closed in finally so the connection is released either way.
                status = response.code() == HttpURLConnection.HTTP_OK;
            } catch (Exception e) {
            } finally {
                if (response != null) {
                    try {
                        response.close();
                    } catch (Exception e) {
                    }
                }
            }
            return status ? EventResult.SUCCESS : EventResult.FAILED;
        }
    }

    /**
     * Module used for "alive_normal" events; its payload is the event object itself, or an empty
     * object when event is null.
     */
    public final class ActionDataCallback extends BaseReportModule {

        @Override
        public String getModuleName() {
            return "action_data";
        }

        @Override
        public JSONObject buildPayload() {
            JSONObject json = new JSONObject();
            if (event != null) {
                json = event;
            }
            return json;
        }

        @Override
        public boolean onResult(boolean status, JSONObject json) {
            // True only for a successful call whose errno is 0.
            if (status && json != null) {
                int errno = json.optInt("errno");
                if (errno == 0) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Code convention: 0 success, -1 failed, -2 dropped, any other value is a server errno passed
     * through.
     */
    public static final class EventResult {

        public static final EventResult SUCCESS = new EventResult(0);
        public static final EventResult DROPPED = new EventResult(-2);
        public static final EventResult FAILED = new EventResult(-1);

        public final int code;

        public EventResult(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public boolean isDropped() {
            return code == -2;
        }

        /**
         * Only positive values can match, so neither isSameCode nor hasCode ever matches SUCCESS,
         * FAILED or DROPPED.
         */
        public boolean isSameCode(int value) {
            return (value > 0) && (code == value);
        }

        public boolean hasCode(int value) {
            return (value > 0) && (code == value);
        }

        /**
         * Codes 0 through 200 inclusive count as success, so server errnos in that range do too,
         * while FAILED and DROPPED do not.
         */
        public boolean isSuccessStatus() {
            return (this.code >= 0) && (this.code <= 200);
        }
    }
}
