package cpm;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * The cpm of the last shows per position (at most 20 each), newest last.
 */
public final class CpmTracker {
    private static final int MAX = 20;
    private static final CpmTracker INSTANCE = new CpmTracker();
    private final Map<String, ArrayDeque<Integer>> records = new HashMap<>();

    public static CpmTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void recordCpm(String adPos, int cpm) {
        ArrayDeque<Integer> list = records.get(adPos);
        if (list == null) {
            list = new ArrayDeque<>();
            records.put(adPos, list);
        }
        list.addLast(cpm);
        if (list.size() > MAX) {
            list.removeFirst();
        }
    }
}
