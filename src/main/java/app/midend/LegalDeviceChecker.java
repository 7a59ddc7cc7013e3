/*
 * Sends a blocking "open" module request whose payload marks the device as legal or not, and
 * reports whether the server accepted it. The legalDevice flag set at construction picks the
 * payload: legal sends up 0 and down 1, otherwise up 1 and down 0. checkLegalDevice takes the
 * "open" section of the response and hands it to the callback's onResult, which accepts only errno
 * 200.
 */
package app.midend;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseComponent;
import net.config.ServerUrls;
import net.fendalix.BaseReportModule;
import net.fendalix.ServerClient;
import support.Helpers;

public final class LegalDeviceChecker extends BaseComponent {

    public boolean legalDevice;

    public LegalDeviceChecker(boolean legalDevice) {
        this.legalDevice = legalDevice;
    }

    public boolean checkLegalDevice() {
        boolean success = false;
        OpenRequestCallback callback = new OpenRequestCallback();
        // A null response means the call failed, and success stays false.
        JSONObject resp = ServerClient.requestModule(ServerUrls.commonUrl, callback);
        if (resp != null) {
            JSONObject data = resp.optJSONObject("open");
            // The status passed in is just whether the "open" section exists, so a response
            // without it yields false.
            success = callback.onResult(data != null, data);
        }
        Helpers.log("Mid-End", "open=> toLegalDevice? " + legalDevice + " suc? " + success);
        return success;
    }

    public final class OpenRequestCallback extends BaseReportModule {

        @Override
        public String getModuleName() {
            return "open";
        }

        @Override
        public JSONObject buildPayload() {
            JSONObject json = new JSONObject();
            try {
                if (legalDevice) {
                    json.put("up", 0);
                    json.put("down", 1);
                } else {
                    json.put("up", 1);
                    json.put("down", 0);
                }
            } catch (JSONException e1) {
                // ignore
            }
            return json;
        }

        @Override
        public boolean onResult(boolean status, JSONObject json) {
            boolean success = false;
            if (status && json != null) {
                int errno = json.optInt("errno");
                // Here success is errno 200, unlike the other modules in this package, which treat
                // 0 as success.
                if (errno == 200) {
                    success = true;
                }
            }
            return success;
        }
    }
}
