/*
 * Abstract time source whose subclasses supply readTimeMillis. The no-argument constructor sets
 * mode to -1, which isModeValid reports as invalid. getElapsedTime returns readTimeMillis in both
 * of its branches.
 */
package app.cooling;

import android.os.SystemClock;

public abstract class ElapsedTimeSource {
    public int mode;

    public ElapsedTimeSource() {
        this.mode = -1;
    }

    public ElapsedTimeSource(int i) {
        this.mode = i;
    }

    public abstract long readTimeMillis();

    public boolean isModeValid() {
        return this.mode >= 0;
    }

    /**
     * readTimeMillis runs twice per call, once for the test and once for the returned value, so a
     * subclass whose value changes between reads returns the second reading.
     */
    public long getElapsedTime() {
        switch (this.mode) {
            case 0:
                if (readTimeMillis() > 0L) {
                    SystemClock.elapsedRealtime();
                }
                return readTimeMillis();
            default:
                if (readTimeMillis() > 0L) {
                    SystemClock.elapsedRealtime();
                }
                return readTimeMillis();
        }
    }
}
