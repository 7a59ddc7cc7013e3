package crash;

import java.util.HashMap;
import java.util.Map;

import app.common.CoroutineUtils;

/** Settings of crash reporting: where to upload, which crashes to send, who uploads. */
public final class CrashConfig {

    public final boolean enabled;
    /** Upload address with one %s for the token. */
    public final String reportUrl;
    /** Message fragment to report flag: a crash whose text contains a key with false is not sent. */
    public final Map<String, Boolean> crashFilters;
    public final CrashUploader uploader;

    public CrashConfig(Builder builder) {
        enabled = builder.enabled;
        reportUrl = builder.reportUrl;
        crashFilters = builder.crashFilters != null ? new HashMap<>(builder.crashFilters) : new HashMap<String, Boolean>();
        uploader = builder.uploader != null ? builder.uploader : new CrashUploader();
    }

    /** False when the crash text contains a filter key mapped to false. */
    public boolean shouldReport(String crashText) {
        for (Map.Entry<String, Boolean> e : crashFilters.entrySet()) {
            if (crashText.contains(e.getKey()) && !Boolean.TRUE.equals(e.getValue())) {
                return false;
            }
        }
        return true;
    }

    /** Catches this process's uncaught crashes from now on (once enabled). */
    public void install() {
        if (enabled) {
            CrashHandler.install(this, CoroutineUtils.appInstance);
        }
    }

    public static final class Builder {
        public boolean enabled;
        public String reportUrl;
        public Map<String, Boolean> crashFilters;
        public CrashUploader uploader;
    }
}
