/*
 * Statistics event that copies a caller-supplied extras map after PayEventBase fills its params.
 * putAll therefore replaces any base key of the same name, and a null map adds nothing.
 */
package app.ads;

import java.util.Map;

import report.PayEventBase;

public final class ReportWithExtras extends PayEventBase {
    public final Map extras;

    public ReportWithExtras(String str, String str2, Map map) {
        super(str, str2);
        this.extras = map;
    }

    @Override
    public void fillParams(Map<String, String> map) {
        super.fillParams(map);
        if (extras != null) {
            map.putAll(extras);
        }
    }
}
