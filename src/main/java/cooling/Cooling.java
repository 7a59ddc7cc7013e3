package cooling;

import app.common.CoroutineUtils;
import app.cooling.CleanCooldown;
import permission.StorageUtil;

/** State checks for the phone-cooling feature and the home page's permission hint. */
public final class Cooling {

    private Cooling() {
    }

    /**
     * True while the last cooling is still in effect (within CleanCooldown's short interval), so
     * the result list has no use for another cooling entry.
     */
    public static boolean isNeeded() {
        return CleanCooldown.isRecentlyCooled();
    }

    /** True when the app may read the phone's storage, which the cleaning features need. */
    public static boolean isPermissionGranted() {
        return StorageUtil.hasStoragePermission(CoroutineUtils.appInstance);
    }
}
