package androidx.activity;

/**
 * StringBuilder helper the compiler generated.
 */
public final class d_2 {
    public static StringBuilder b(String start) {
        return new StringBuilder(start);
    }
}
