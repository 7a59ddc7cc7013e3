package t4;

import clear.sdk.api.i.trashclear.TrashInfo;

import hc.ListItem;
import xb.AppUtils;

/**
 * One install package (.apk file) of the list.
 */
public class InstallPkgItem extends ListItem {
    public final TrashInfo info;
    public boolean selected;
    /** Whether its app is installed, looked up once; null to look again. */
    public Boolean installedCache;

    public InstallPkgItem(TrashInfo info) {
        this.info = info;
    }

    /** Its app is installed (a damaged package, dataType 2, counts as installed too). */
    public boolean isInstalled() {
        if (installedCache == null) {
            installedCache = info.dataType == 2 || AppUtils.isAppInstalled(info.packageName);
        }
        return installedCache;
    }

    @Override
    public int getItemType() {
        return TYPE_ITEM;
    }
}
