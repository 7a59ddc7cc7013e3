package aegon.chrome.base;

import callbacks.MidEndCallback;

/** Outlined string helper, and the shared extra handed to the mid-end set-up. */
public final class MidEndExtra implements MidEndCallback {

    /** The single instance passed as the mid-end's callback extra. */
    public static final MidEndExtra INSTANCE = new MidEndExtra();

    private MidEndExtra() {
    }

    /** Appends both strings and returns the whole text. */
    public static String appendAll(StringBuilder sb, String s1, String s2) {
        return sb.append(s1).append(s2).toString();
    }
}
