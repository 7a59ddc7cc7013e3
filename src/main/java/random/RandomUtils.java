package random;

import java.util.concurrent.ThreadLocalRandom;

/** Random numbers. */
public final class RandomUtils {

    private RandomUtils() {
    }

    /** A number from from (inclusive) to until (exclusive). */
    public static int nextInt(int from, int until) {
        return ThreadLocalRandom.current().nextInt(from, until);
    }

    /** A draw above from, up to until (inclusive): randomInt(0, total) lands on 1..total, as weighted picks expect. */
    public static int randomInt(int from, int until) {
        return nextInt(from, until) + 1;
    }
}
