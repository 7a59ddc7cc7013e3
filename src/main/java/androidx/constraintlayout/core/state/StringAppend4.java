package androidx.constraintlayout.core.state;

/**
 * StringBuilder helper the compiler generated: appends a, b, c and d.
 */
public final class StringAppend4 {
    public static void append(StringBuilder sb, String a, String b, int c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }
}
