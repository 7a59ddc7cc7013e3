/*
 * Hands the shared scheduler to scheduleConfigLoad, which picks between an immediate and a
 * midnight-delayed config load.
 */
package analytics;

public final class ConfigRefreshTask implements Runnable
{
    public final CommonConfig.MidnightDelayScheduler holder;

    public ConfigRefreshTask()
    {
        this.holder = CommonConfig.scheduler;
    }

    public final void run()
    {
        CommonConfig.MidnightDelayScheduler.scheduleConfigLoad(this.holder);
    }
}
