/*
 * Starts the mid-end session once both config loaders have queued a check. Each run raises
 * SdkConfigurator.readyCount; from the second run on, an existing session not yet started is
 * marked started and its parts are started. The match checker records its start time and starts
 * its timeout unless cancelled, the task queue is prepared and run on its executor when idle with
 * pending tasks, and device registration is scheduled.
 */
package analytics;

import java.util.Objects;

import support.Helpers;
import app.midend.DeviceRegistrar;
import app.midend.MatchChecker;
import midend.MidEnd;
import midend.MidEndSession;
import todaystat.TaskQueue;

public final class MidEndCheckTask implements Runnable
{
    public static final MidEndCheckTask instance = new MidEndCheckTask();

    public final void run() {
        if (++SdkConfigurator.readyCount >= 2) {
            MidEndSession info = MidEnd.Holder.instance.session;
            // The started flag makes every later run, such as the third, skip this block.
            if (info != null && !info.started) {
                info.started = true;
                MatchChecker matchChecker = info.matchChecker;
                Objects.requireNonNull(matchChecker);
                matchChecker.startTime = System.currentTimeMillis();
                if (!matchChecker.checkCancel()) {
                    matchChecker.timeoutTask.start();
                    String tag = "Mid-End";
                    String msg = "timer=> check match start";
                    Helpers.log(tag, msg);
                }
                TaskQueue handler = info.taskQueue;
                handler.prepare();
                Helpers.log("Mid-End", "start ", handler.running, "list?", handler.tasks.size());
                if (!handler.running && !handler.tasks.isEmpty()) {
                    try {
                        handler.executor.execute(handler);
                    } catch (Throwable e) {
                        // ошибка запуска очереди игнорируется
                    }
                }
                DeviceRegistrar registrar = info.registrar;
                registrar.scheduleRegister();
            }
        }
    }
}
