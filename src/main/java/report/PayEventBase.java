package report;

import java.util.Map;

/**
 * A statistics event with a category and a label whose params the subclass fills; handed to
 * Analytics.post or Analytics.report.
 */
public class PayEventBase {

    public final String category;
    public final String label;

    public PayEventBase(String category, String label) {
        this.category = category;
        this.label = label;
    }

    /** Writes the base keys, then the subclass's extras. */
    public void fillParams(Map<String, String> map) {
        map.put("category", category);
        map.put("label", label);
        fillExtras(map);
    }

    public void fillExtras(Map<String, String> map) {
    }
}
