package analytics.device;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tracker's device header and register state. The header is filled on first use by the
 * ParamFillers (display, ids, oaid, register time); state is 0 until the header exists. The
 * server's answers (ids, A/B config) live in remoteConfig.
 */
public final class AbSession {

    public final Context context;
    public final LocalAbConfig localConfig;
    public final IdStore idStore;
    public volatile JSONObject remoteConfig = new JSONObject();
    public volatile boolean fromRemote;
    /* Set when the server forbids reporting the SIM serials. */
    public volatile boolean simDisabled;
    public volatile boolean forbidReportPhoneDetail;
    private final List<ParamFiller> fillers = new ArrayList<>();
    private JSONObject header;
    private volatile int state;

    public AbSession(Application application, LocalAbConfig config) {
        this.context = application;
        this.localConfig = config;
        this.idStore = new IdStore(application, config);
        this.forbidReportPhoneDetail = config.prefs.getBoolean("forbid_report_phone_detail_info", false);
        this.simDisabled = forbidReportPhoneDetail;
        fillers.add(new DisplayInfoProvider(application));
        fillers.add(new DeviceIdFiller(application, this));
        fillers.add(new DeviceIdProvider(application, config, this));
        fillers.add(new OaidItem(application, config));
        fillers.add(new RegisterTimeCollector(config));
    }

    public int getState() {
        return state;
    }

    /** Builds the header on first use; null if a required part could not be filled. */
    public synchronized JSONObject getHeader() {
        if (header == null) {
            JSONObject json = new JSONObject();
            try {
                TrackerConfig config = localConfig.trackerConfig;
                json.put("aid", config.appId);
                json.put("channel", config.channel);
                json.put("os", "Android");
                json.put("os_version", Build.VERSION.RELEASE);
                json.put("os_api", Build.VERSION.SDK_INT);
                json.put("device_model", Build.MODEL);
                json.put("device_brand", Build.BRAND);
                json.put("language", Locale.getDefault().getLanguage());
                json.put("timezone", TimeZone.getDefault().getRawOffset() / 3600000);
                json.put("package", context.getPackageName());
            } catch (JSONException e) {
                return null;
            }
            for (ParamFiller filler : fillers) {
                boolean ok;
                try {
                    ok = filler.fill(json);
                } catch (Throwable t) {
                    AppLogger.logError("fill header failed", t);
                    ok = false;
                }
                if (!ok && filler.required) {
                    return null;
                }
            }
            header = json;
            state = 1;
        }
        return header;
    }

    /** Sets (or, for a null value, removes) one header field. */
    public synchronized void update(String key, Object value) {
        JSONObject json = getHeader();
        if (json != null) {
            if (value == null) {
                json.remove(key);
            } else {
                try {
                    json.put(key, value);
                } catch (JSONException ignored) {
                }
            }
        }
    }

    /** Puts the value only when it is not empty. */
    public static void put(JSONObject json, String key, String value) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }

    /** Puts the value; a null value removes the field. */
    public static void putField(JSONObject json, String key, String value) throws JSONException {
        json.put(key, value);
    }

    public static boolean isEmptyValue(String value) {
        return TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value);
    }
}
