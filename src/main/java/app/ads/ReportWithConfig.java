/*
 * Statistics event that copies the wrapped AdStatEvent's params into the map before PayEventBase
 * fills its own. The event must be non-null when fillParams runs.
 */
package app.ads;

import java.util.Map;

import app.ad.stat.AdStatEvent;

import report.PayEventBase;

public final class ReportWithConfig extends PayEventBase {

    public final AdStatEvent event;

    public ReportWithConfig(String str, String str2, AdStatEvent event) {
        super(str, str2);
        this.event = event;
    }

    @Override
    public void fillParams(Map<String, String> map) {
        map.putAll(event.params);
        super.fillParams(map);
    }
}
