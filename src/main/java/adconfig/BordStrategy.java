package adconfig;

/**
 * Server limits on low-value ads: zeroCpmLimit is the highest allowed share of shows with cpm 0.
 */
public final class BordStrategy {
    public float zeroCpmLimit = -1f;

    public BordStrategy(float zeroCpmLimit) {
        this.zeroCpmLimit = zeroCpmLimit;
    }
}
