package todaystat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.midend.MatchChecker;
import logging.Logger;
import task.EventBus;

/**
 * The mid-end's start-up work (the session's statists), run in order on a worker once the session
 * starts: add() collects, prepare() takes what was collected into {@link #tasks}, run() works them
 * off.
 */
public final class TaskQueue implements Runnable {

    public final MatchChecker matchChecker;
    public final ExecutorService executor = EventBus.executor();
    public final List<Runnable> tasks = new ArrayList<>();
    public volatile boolean running;
    private final List<Runnable> pending = new ArrayList<>();

    public TaskQueue(MatchChecker matchChecker) {
        this.matchChecker = matchChecker;
    }

    public synchronized void add(Runnable task) {
        pending.add(task);
    }

    public synchronized void prepare() {
        tasks.addAll(pending);
        pending.clear();
    }

    @Override
    public void run() {
        running = true;
        try {
            while (true) {
                Runnable task;
                synchronized (this) {
                    if (tasks.isEmpty()) {
                        break;
                    }
                    task = tasks.remove(0);
                }
                try {
                    task.run();
                } catch (Throwable e) {
                    Logger.warn("Mid-End", "task failed: " + e);
                }
            }
        } finally {
            running = false;
        }
    }
}
