package logging;

import android.util.Log;

/** Prints log lines to android.util.Log from a minimum priority up. */
public abstract class LogPrinter {

    public final int minPriority;

    protected LogPrinter(int minPriority) {
        this.minPriority = minPriority;
    }

    public void print(Logger.Level level, String tag, String line) {
        if (level.priority >= minPriority) {
            Log.println(level.priority, tag, line);
        }
    }

    /** Console printer configured with a Logger.Level. */
    public static class Console extends LogPrinter {
        public final Logger.Level level;

        public Console(Logger.Level level) {
            super(level.priority);
            this.level = level;
        }
    }

    /** Logcat printer configured with an android.util.Log priority (2 verbose .. 6 error). */
    public static class LogcatPrinter extends LogPrinter {
        public LogcatPrinter(int priority) {
            super(priority);
        }
    }
}
