/*
 * Contract for a report module: its name, its request payload and its result handling.
 */
package net.fendalix;

import org.json.JSONObject;

public interface ReportModule {
    JSONObject buildPayload();

    String getModuleName();

    boolean onResult(boolean success, JSONObject result);
}
