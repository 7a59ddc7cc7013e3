/*
 * View-side callback through which a safe scan pushes its loading state, progress, results, ads
 * and scan state to the screen.
 */
package app.safe;

import scandata.AdViewInfo;
import scandata.AppInfoItem;

public interface SafeScanCallback {

    void setLoading(boolean z);

    void updateProgress(float progress);

    void showAdView(AdViewInfo adViewInfo);

    void updateRiskCount(int i);

    void showDangerInfo(AppInfoItem appInfoItem);

    void onScanComplete();

    void setScanState(int state);
}
