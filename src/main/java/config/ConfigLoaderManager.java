package config;

import java.util.ArrayList;
import java.util.List;

import net.config.ServerUrls;
import net.fendalix.ReportModule;
import net.fendalix.ReportTask;
import net.fendalix.ServerInfo;
import task.EventBus;

/**
 * Fetches config modules: all loaders of one call go out in one module request, off the main
 * thread, and each loader gets its part of the answer on the main thread.
 */
public final class ConfigLoaderManager {

    private ConfigLoaderManager() {
    }

    /** A null server means the common mid-end server. */
    public static void execute(Object tag, ServerInfo server, List<? extends ConfigLoader> loaders) {
        if (loaders == null || loaders.isEmpty()) {
            return;
        }
        List<ReportModule> modules = new ArrayList<ReportModule>(loaders);
        EventBus.execute(new ReportTask(server != null ? server : ServerUrls.commonUrl, modules));
    }
}
