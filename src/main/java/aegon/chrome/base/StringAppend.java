package aegon.chrome.base;

/** Outlined string helper. */
public final class StringAppend {

    private StringAppend() {
    }

    /** Appends the three strings and returns the whole text. */
    public static String appendAll(StringBuilder sb, String s1, String s2, String s3) {
        return sb.append(s1).append(s2).append(s3).toString();
    }
}
