package scan;

/** The outcome of the home page's safety scan: how many risks it found. */
public class ScanResult {
    public int count;

    public ScanResult(int count) {
        this.count = count;
    }
}
