// Stands in for the 360 clean SDK's process clear: running apps and stopping them.
package clear.sdk.api.i.processclear;

import java.util.List;

public interface IProcessClear {
    /** Running apps other than this one and system apps, most memory first. Blocking: call it off the main thread. */
    List<AppPackageInfo> scan();

    /** Stops the apps (ActivityManager.killBackgroundProcesses); returns the memory they held. Blocking. */
    long clear(List<AppPackageInfo> apps);
}
