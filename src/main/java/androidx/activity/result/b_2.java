package androidx.activity.result;

/**
 * The page a fast trash list works for (field b), handed to the list's fragment; kind 1 is the
 * fast clean details page.
 */
public final class b_2 {
    public final Object b;
    public final int kind;

    public b_2(Object page, int kind) {
        this.b = page;
        this.kind = kind;
    }
}
