package logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import async.ThreadPools;

/**
 * App-wide logger. Each line goes to every printer whose level it reaches and, when
 * writeToFile is set, to the writer. Formatting and output run on LogDispatcher.executor
 * when one is set.
 */
public final class Logger {

    public enum Level {
        VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR);

        public final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        static Level of(int priority) {
            Level result = VERBOSE;
            for (Level level : values()) {
                if (level.priority <= priority) {
                    result = level;
                }
            }
            return result;
        }
    }

    public static boolean enabled = true;
    public static String tag = "AppLog";
    public static LogWriter writer;
    public static List<LogPrinter> printers = new ArrayList<>();
    public static LogFormatter formatter = new LogFormatter.Default();
    public static boolean writeToFile;
    public static boolean printThread;

    private Logger() {
    }

    public static void log(String tag, String msg) {
        print(Level.DEBUG, tag, msg, null);
    }

    /* The value is appended to the message, e.g. an elapsed time or a flag. */
    public static void log(String tag, String msg, Object value) {
        print(Level.DEBUG, tag, msg + " " + value, null);
    }

    public static void log(int priority, String tag, String msg, Throwable tr) {
        print(Level.of(priority), tag, msg, tr);
    }

    public static void debug(String msg) {
        print(Level.DEBUG, null, msg, null);
    }

    public static void debug(String tag, String msg) {
        print(Level.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        print(Level.DEBUG, tag, msg, null);
    }

    public static void ad(String tag, String msg) {
        print(Level.DEBUG, tag, msg, null);
    }

    public static void verbose(String tag, String msg) {
        print(Level.VERBOSE, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        print(Level.INFO, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        print(Level.INFO, tag, msg, null);
    }

    public static void logInfo(String tag, String msg) {
        print(Level.INFO, tag, msg, null);
    }

    /* One line per config result: key, the outcome flag under its name, then the data. */
    public static void logResult(String key, String name, boolean result, String data) {
        print(Level.INFO, key, name + "=" + result + ", " + data, null);
    }

    public static void warn(String tag, String msg) {
        print(Level.WARN, tag, msg, null);
    }

    public static void w(String tag, Throwable tr) {
        print(Level.WARN, tag, "", tr);
    }

    public static void error(String tag, String msg) {
        print(Level.ERROR, tag, msg, null);
    }

    public static void error(String tag, Throwable tr) {
        print(Level.ERROR, tag, "", tr);
    }

    public static void e(String tag, Throwable tr) {
        print(Level.ERROR, tag, "", tr);
    }

    public static void reportError(Throwable tr, String tag, String msg) {
        print(Level.ERROR, tag, msg, tr);
    }

    /* Executor for background log work such as uploads: the dispatch one, else the shared pool. */
    public static ExecutorService getExecutor() {
        ExecutorService executor = LogDispatcher.executor;
        return executor != null ? executor : ThreadPools.getExecutor();
    }

    private static void print(Level level, String callerTag, String msg, Throwable tr) {
        if (!enabled) {
            return;
        }
        // The thread is taken here, before the work moves to the dispatch executor.
        String thread = printThread ? Thread.currentThread().getName() : null;
        LogDispatcher.dispatch(() -> {
            LogFormatter f = formatter != null ? formatter : new LogFormatter.Default();
            String line = f.format(level, callerTag, msg, tr, thread);
            List<LogPrinter> list = printers;
            if (list != null) {
                for (LogPrinter printer : new ArrayList<>(list)) {
                    printer.print(level, tag, line);
                }
            }
            LogWriter w = writer;
            if (writeToFile && w != null) {
                w.write(level, tag, line);
            }
        });
    }
}
