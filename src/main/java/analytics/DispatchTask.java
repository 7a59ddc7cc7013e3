/*
 * Runnable whose type picks the job: 0 restarts the monitor notification component, and any other
 * value loads the ad config. The two shared instances cover both jobs for event-bus posting.
 */
package analytics;

public final class DispatchTask implements Runnable
{
    public static final DispatchTask restartMonitorTask = new DispatchTask(0);
    public static final DispatchTask loadConfigTask = new DispatchTask(1);

    public final int type;

    public DispatchTask(int pt)
    {
        this.type = pt;
    }

    public final void run()
    {
        switch (type) {
            case 0:
                AppInitializer.toggleMonitorService();
                break;
            default:
                CommonConfig.loadAdConfig();
                break;
        }
    }
}
