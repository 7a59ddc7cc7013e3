package adfilter;

/**
 * Which ads may be shown: level 0 lets every ad through, level 1 (set at startup) drops ads
 * already marked as shown.
 */
public final class AdFilter {
    public final int level;

    public AdFilter(int level) {
        this.level = level;
    }

    public boolean accept(boolean alreadyShown) {
        return level == 0 || !alreadyShown;
    }
}
