package aegon.chrome.base;

/**
 * String-concatenation helper the compiler generated: a + b + c.
 */
public final class StringConcat {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
