package resultdata;

import java.util.List;

/**
 * Entries for the result list handed in from elsewhere (a server list); when none are set the
 * page uses its default entries.
 */
public final class ResultDataCache {

    private static final ResultDataCache INSTANCE = new ResultDataCache();

    public List<Action> items;

    public static ResultDataCache getInstance() {
        return INSTANCE;
    }
}
