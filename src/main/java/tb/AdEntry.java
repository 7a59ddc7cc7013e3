package tb;

/**
 * An ad style to have ready for a position.
 */
public final class AdEntry {
    public final String adPos;
    public final String adType;

    public AdEntry(String adPos, String adType) {
        this.adPos = adPos;
        this.adType = adType;
    }
}
