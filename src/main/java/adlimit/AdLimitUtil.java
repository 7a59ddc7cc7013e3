package adlimit;

import com.talrobex.shieldad.cheating.AntiCheatManager;

/** Whether ads are limited on this device: the anti-cheat config has blocked ad positions. */
public final class AdLimitUtil {

    private AdLimitUtil() {
    }

    public static boolean isLimited() {
        return !AntiCheatManager.Holder.INSTANCE.blockedPositions.isEmpty();
    }
}
