/*
 * Cuts a midnight-delayed config load short. When the shared scheduler still holds a pending task
 * and the given process name is main, the posted task is removed from the event bus and run at
 * once. The slot is then cleared, so the task cannot run twice.
 */
package analytics;

import android.text.TextUtils;

import logging.Logger;
import task.EventBus;

public final class MidnightInterruptTask implements Runnable
{
    public final CommonConfig.MidnightDelayScheduler holder;
    public final String processName;

    public MidnightInterruptTask(String processName)
    {
        this.holder = CommonConfig.scheduler;
        this.processName = processName;
    }

    public final void run()
    {
        CommonConfig.MidnightDelayScheduler scheduler = holder;
        String process = processName;

        if (scheduler.task != null
                && TextUtils.equals(process, "main")) {
            // Отложенная загрузка выполняется сразу, когда интерфейс стал видимым
            EventBus.remove(scheduler.task);
            scheduler.task.run();
            scheduler.task = null;
            Logger.debug("GlobalCommonConfig", "commonConfig!!! midnight delay running interrupt for UI visible");
        }
    }
}
