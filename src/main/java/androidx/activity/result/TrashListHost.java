package androidx.activity.result;

/**
 * The page a fast trash list works for (field page), handed to the list's fragment; kind 1 is the
 * fast clean details page.
 */
public final class TrashListHost {
    public final Object page;
    public final int kind;

    public TrashListHost(Object page, int kind) {
        this.page = page;
        this.kind = kind;
    }
}
