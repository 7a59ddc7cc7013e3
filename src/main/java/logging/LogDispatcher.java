package logging;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/** Runs log output on the executor when one is set, else on the calling thread. */
public final class LogDispatcher {

    public static ExecutorService executor;

    private LogDispatcher() {
    }

    public static void dispatch(Runnable work) {
        ExecutorService e = executor;
        if (e == null) {
            work.run();
            return;
        }
        try {
            e.execute(work);
        } catch (RejectedExecutionException shutDown) {
            work.run();
        }
    }
}
