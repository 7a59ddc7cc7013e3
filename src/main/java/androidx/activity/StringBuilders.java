package androidx.activity;

/**
 * StringBuilder helper the compiler generated.
 */
public final class StringBuilders {
    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
