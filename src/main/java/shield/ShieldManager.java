package shield;

import java.util.List;

import adcore.AdConfigCenter;

/**
 * The SDKs the server has shielded (disabled) for every position.
 */
public final class ShieldManager {
    public static final ShieldManager INSTANCE = new ShieldManager();

    private ShieldManager() {
    }

    public List<Integer> getShieldConfig() {
        return AdConfigCenter.Holder.INSTANCE.getDisabledSdkList();
    }
}
