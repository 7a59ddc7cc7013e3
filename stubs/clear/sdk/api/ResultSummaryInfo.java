// Stands in for the 360 clean SDK's ResultSummaryInfo (totals over the trash categories).
package clear.sdk.api;

public class ResultSummaryInfo {
    public long size;
    public long selectedSize;
    public int selectedCount;
}
