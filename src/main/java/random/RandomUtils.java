package random;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Random numbers for draws and jitter.
 */
public final class RandomUtils {
    /** A random int from from (inclusive) to until (exclusive); from when the range is empty. */
    public static int nextInt(int from, int until) {
        if (until <= from) {
            return from;
        }
        return ThreadLocalRandom.current().nextInt(from, until);
    }
}
