package resource;

import async.ThreadPools;
import logging.LogDispatcher;

/** Frees what the process holds when the application terminates. */
public final class ResourceReleaser {

    private ResourceReleaser() {
    }

    /** Stops taking new background work; queued work still runs (log output too, on the caller). */
    public static void release() {
        LogDispatcher.executor = null;
        ThreadPools.getExecutor().shutdown();
    }
}
