package report;

import msgbox.MessageBoxConfig;
import stats.Analytics;

/** Counts message-box (page type 4) page events when the box's statistics are on. */
public final class PushCleanStat {

    private static final PushCleanStat INSTANCE = new PushCleanStat();

    public static PushCleanStat getInstance() {
        return INSTANCE;
    }

    public void report(int pageType) {
        MessageBoxConfig config = MessageBoxConfig.current;
        if (config != null && !config.statisticsEnabled) {
            return;
        }
        Analytics.getInstance().onEvent("push clean", "page_" + pageType);
    }
}
