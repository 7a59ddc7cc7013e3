/*
 * Callback contract for ab-test info, device header updates, and session changes carrying the
 * session and device identifiers.
 */
package analytics.device;

import org.json.JSONObject;

public interface AppLogListener {
    void onAbInfo(String abSdkVersion, String abVersion, String abTestMode);

    void onHeader(boolean isRegister, JSONObject header);

    void onSessionChanged(boolean startNew, String sessionId, String aid, String cdid,
                          String deviceId, String installId, String ssId);
}
