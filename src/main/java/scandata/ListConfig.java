package scandata;

import java.util.HashMap;
import java.util.Map;

/** One danger list of the virusScanBlackList config: black-listed packages, white-listed ones and name keywords. */
public final class ListConfig {

    public final Map<String, DangerItem> blackList = new HashMap<>();
    public final Map<String, String> whiteList = new HashMap<>();
    public String[] keyWords = new String[0];
}
