package scandata;

import admodel.AdData;

/** The ad a scan page shows with its results. */
public final class AdViewInfo {
    public final AdData ad;

    public AdViewInfo(AdData ad) {
        this.ad = ad;
    }
}
