package boost;

import java.util.ArrayList;
import java.util.List;

import clear.sdk.api.i.processclear.AppPackageInfo;

/**
 * What a memory boost scan found: the running apps that can be stopped (whitelisted apps left
 * out), with the memory they hold.
 */
public class BoostAction {
    public final List<AppPackageInfo> apps;

    public BoostAction(List<AppPackageInfo> apps) {
        this.apps = new ArrayList<>(apps);
    }

    public int appCount() {
        return apps.size();
    }

    /** Bytes of memory the apps hold. */
    public long totalMemory() {
        long sum = 0;
        for (AppPackageInfo app : apps) sum += app.usedMemory;
        return sum;
    }
}
