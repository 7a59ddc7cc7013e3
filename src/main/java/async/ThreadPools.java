package async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Named thread pools; getExecutor() is the app's shared background pool. */
public final class ThreadPools {

    private static volatile ThreadPoolExecutor shared;

    private ThreadPools() {
    }

    public static ExecutorService getExecutor() {
        if (shared == null) {
            synchronized (ThreadPools.class) {
                if (shared == null) {
                    int cores = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
                    shared = newExecutor(cores, cores, "shared");
                }
            }
        }
        return shared;
    }

    /* Idle threads, the core ones included, end after 30 s, so an unused pool holds no thread. */
    public static ThreadPoolExecutor newExecutor(int coreSize, int maxSize, String name) {
        AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        ThreadPoolExecutor executor = new ThreadPoolExecutor(coreSize, maxSize, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
