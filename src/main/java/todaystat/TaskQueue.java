package todaystat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import app.midend.EventReporter;
import app.midend.MatchChecker;
import app.statist.StatistRecorder;
import midend.RecordItem;
import support.Helpers;
import task.EventBus;

/**
 * Sends the stored statistic events in order. An event the server took (or that was dropped) is
 * removed from the store; the first failure stops the run, and the rest wait for the next one.
 */
public final class TaskQueue implements Runnable {

    public final MatchChecker matchChecker;
    public final Executor executor = EventBus.executor();
    public final List<RecordItem> tasks = new CopyOnWriteArrayList<>();
    public volatile boolean running;
    private StatistRecorder recorder;

    public TaskQueue(MatchChecker matchChecker) {
        this.matchChecker = matchChecker;
    }

    /** Loads the events stored by earlier runs; call it off the main thread. */
    public synchronized void prepare() {
        if (recorder == null) {
            recorder = new StatistRecorder();
            tasks.addAll(recorder.getRecords());
        }
    }

    /** Stores a new event and sends the queue if it is idle. */
    public void add(final JSONObject event) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                prepare();
                recorder.addRecord(event);
                tasks.add(new RecordItem(event, recorder));
                if (!running) {
                    TaskQueue.this.run();
                }
            }
        });
    }

    @Override
    public void run() {
        synchronized (this) {
            if (running) {
                return;
            }
            running = true;
        }
        try {
            // Statistics are attributed only once the server has matched the user.
            if (!matchChecker.checker.userInfo.isNewUserDone()) {
                matchChecker.checkMatch(false);
            }
            for (RecordItem item : tasks) {
                EventReporter.EventResult result = new EventReporter(item.event).report();
                if (!result.isDropped() && !result.isSuccessStatus()) {
                    Helpers.log("Mid-End", "statist=> send fail " + result.code);
                    break;
                }
                item.recorder.removeRecord(item.event);
                tasks.remove(item);
            }
        } finally {
            running = false;
        }
    }
}
