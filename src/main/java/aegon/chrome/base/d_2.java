package aegon.chrome.base;

import callbacks.MidEndCallback;

/** Outlined string helper, and the shared extra handed to the mid-end set-up. */
public final class d_2 implements MidEndCallback {

    /** The single instance passed as the mid-end's callback extra. */
    public static final d_2 a = new d_2();

    private d_2() {
    }

    /** Appends both strings and returns the whole text. */
    public static String b(StringBuilder sb, String s1, String s2) {
        return sb.append(s1).append(s2).toString();
    }
}
