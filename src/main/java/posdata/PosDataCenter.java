package posdata;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The new load system's positions, by name; AdConfigCenter fills it from the server config.
 */
public final class PosDataCenter {
    public static final Map<String, PosData> store = new ConcurrentHashMap<>();

    private PosDataCenter() {
    }
}
