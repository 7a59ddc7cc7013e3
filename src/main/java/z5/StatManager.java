package z5;

import usage.CoolingDelay;

/**
 * The feature page now open (by result page type); opening one counts a use of that feature,
 * which the result page's function guide reads back through {@link CoolingDelay}.
 */
public final class StatManager {
    private static final StatManager INSTANCE = new StatManager();

    public int pageType;

    private StatManager() {
    }

    public static StatManager getInstance() {
        return INSTANCE;
    }

    public void setPageType(int type) {
        pageType = type;
        CoolingDelay.record(type);
    }
}
