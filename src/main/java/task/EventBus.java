package task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

/**
 * The app's thread dispatch. post, postDelayed, postMain and runOnMain run work on the main thread
 * through a Handler on the main Looper; postWorker, postBackground, runOnBackground and execute run
 * it on one shared worker pool. remove, removeCallbacks and cancel drop main-thread work that has
 * not run yet. An event object that is not a task goes to the registered subscribers, on the main
 * thread.
 */
public final class EventBus {

    /** Receives the event objects given to {@link #post(Object)}. */
    public interface Subscriber {
        void onEvent(Object event);
    }

    private static final String TAG = "EventBus";

    public static final Looper mainLooper = Looper.getMainLooper();

    private static final ExecutorService WORKERS = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            30L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadFactory() {
                private final AtomicInteger count = new AtomicInteger();

                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "app-worker-" + count.incrementAndGet());
                    t.setDaemon(true);
                    return t;
                }
            });

    private static final List<Subscriber> SUBSCRIBERS = new CopyOnWriteArrayList<>();

    private static Handler handler;

    private EventBus() {
    }

    private static synchronized Handler main() {
        // Built again if the main Looper was replaced (a new Robolectric environment).
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** The shared worker pool, also used as OkHttp's dispatcher executor. */
    public static ExecutorService executor() {
        return WORKERS;
    }

    public static void post(Runnable task) {
        main().post(task);
    }

    /**
     * A Runnable or a Kotlin lambda runs on the main thread; any other object is handed to the
     * subscribers there.
     */
    public static void post(final Object event) {
        if (event instanceof Runnable) {
            post((Runnable) event);
        } else if (event instanceof Function0) {
            main().post(new Runnable() {
                @Override
                public void run() {
                    ((Function0<?>) event).invoke();
                }
            });
        } else if (event != null) {
            main().post(new Runnable() {
                @Override
                public void run() {
                    if (SUBSCRIBERS.isEmpty()) {
                        Log.d(TAG, "no subscriber for " + event.getClass().getName());
                    }
                    for (Subscriber subscriber : SUBSCRIBERS) {
                        subscriber.onEvent(event);
                    }
                }
            });
        }
    }

    public static void register(Subscriber subscriber) {
        if (!SUBSCRIBERS.contains(subscriber)) {
            SUBSCRIBERS.add(subscriber);
        }
    }

    public static void unregister(Subscriber subscriber) {
        SUBSCRIBERS.remove(subscriber);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        main().postDelayed(task, delayMillis);
    }

    public static void postMain(Runnable task) {
        main().post(task);
    }

    /** Runs at once when called on the main thread, else posts to it. */
    public static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            main().post(task);
        }
    }

    public static void removeCallbacks(Runnable task) {
        if (task != null) {
            main().removeCallbacks(task);
        }
    }

    public static void remove(Runnable task) {
        removeCallbacks(task);
    }

    public static void cancel(Runnable task) {
        removeCallbacks(task);
    }

    public static void execute(Runnable task) {
        WORKERS.execute(task);
    }

    public static void postWorker(Runnable task) {
        WORKERS.execute(task);
    }

    public static void postBackground(Runnable task) {
        WORKERS.execute(task);
    }

    public static void runOnBackground(Runnable task) {
        WORKERS.execute(task);
    }
}
