package timeutil;

import java.util.Calendar;

/** Day counts of the config refresh rules. */
public final class Intents {
    private Intents() {
    }

    /**
     * Calendar days (local time) from the given time to now: 0 on the same day, 1 from the next
     * midnight on. A time never stored (0) gives a large count.
     */
    public static long daysSince(long time) {
        long then = startOfDay(time);
        long now = startOfDay(System.currentTimeMillis());
        // Rounded, so a daylight-saving day of 23 or 25 hours still counts as one.
        return Math.round((now - then) / 86400000.0);
    }

    private static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
