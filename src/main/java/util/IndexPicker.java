package util;

import java.util.Random;

/** Picks a random index. */
public final class IndexPicker {

    private static final Random RANDOM = new Random();

    private IndexPicker() {
    }

    /** A random int from min to max inclusive; min when max is below it. */
    public static int pick(int min, int max) {
        if (max <= min) {
            return min;
        }
        return min + RANDOM.nextInt(max - min + 1);
    }
}
