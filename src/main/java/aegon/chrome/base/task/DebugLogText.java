package aegon.chrome.base.task;

import logging.Logger;

/** Outlined string and log helpers. */
public final class DebugLogText {

    private DebugLogText() {
    }

    public static String concat(String s1, String s2) {
        return s1 + s2;
    }

    /** A builder holding the three strings; callers append more. */
    public static StringBuilder builder(String s1, String s2, String s3) {
        return new StringBuilder(s1).append(s2).append(s3);
    }

    /** Appends the flag and logs the text under the tag. */
    public static void appendAndDebug(StringBuilder sb, boolean flag, String tag) {
        sb.append(flag);
        Logger.debug(tag, sb.toString());
    }
}
