package aegon.chrome.base.task;

import logging.Logger;

/**
 * Log helper the compiler generated: appends pos and suffix to sb and logs it under tag.
 */
public final class LogAppender {
    public static void appendAndLog(StringBuilder sb, String pos, String suffix, String tag) {
        sb.append(pos).append(suffix);
        Logger.log(tag, sb.toString());
    }
}
