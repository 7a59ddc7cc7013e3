package logging;

import android.text.TextUtils;
import android.util.Log;

/** Turns one log call into the line the printers and the writer receive. */
public interface LogFormatter {

    String format(Logger.Level level, String tag, String msg, Throwable tr, String thread);

    /** "[thread] tag: message", then the stack trace of the throwable if there is one. */
    class Default implements LogFormatter {
        @Override
        public String format(Logger.Level level, String tag, String msg, Throwable tr, String thread) {
            StringBuilder sb = new StringBuilder();
            if (thread != null) {
                sb.append('[').append(thread).append("] ");
            }
            if (!TextUtils.isEmpty(tag)) {
                sb.append(tag).append(": ");
            }
            if (msg != null) {
                sb.append(msg);
            }
            if (tr != null) {
                sb.append('\n').append(Log.getStackTraceString(tr));
            }
            return sb.toString();
        }
    }
}
