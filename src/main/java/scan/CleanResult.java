package scan;

/**
 * What a duplicate-file delete did: how many groups lost copies and the bytes freed.
 */
public final class CleanResult {
    public int groupCount;
    public long trashSize;

    public CleanResult(int groupCount, long trashSize) {
        this.groupCount = groupCount;
        this.trashSize = trashSize;
    }
}
