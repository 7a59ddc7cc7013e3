/*
 * Runs the midnight-delayed load by posting the ad config load and then the common config refresh
 * to the event bus.
 */
package analytics;

import task.EventBus;

public final class ConfigLoadTask implements Runnable
{
    public static final ConfigLoadTask instance = new ConfigLoadTask();

    public ConfigLoadTask() {}

    public final void run() {
        CommonConfig.MidnightDelayScheduler scheduler = CommonConfig.scheduler;
        EventBus.post(DispatchTask.loadConfigTask);
        EventBus.post(CommonConfig::refreshAllConfigs);
    }
}
