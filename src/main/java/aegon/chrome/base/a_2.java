package aegon.chrome.base;

/**
 * String-concatenation helper the compiler generated: a + b + c.
 */
public final class a_2 {
    public static String a(String a, String b, String c) {
        return a + b + c;
    }
}
