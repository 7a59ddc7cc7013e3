package daemon;

import android.text.TextUtils;

import core.Global;
import logging.Logger;
import observer.ProcessObserver;

/**
 * The app's process settings: which process this is ("main" for the app's own process, else its
 * suffix) and the daemon process set-up. Nothing is spawned here: the app runs in one process.
 */
public final class Daemon {

    /** "main" in the package's own process, else the part after ':' (or the full name). */
    public static String currentProcess = processKind();

    public final boolean enabled;
    public final String processName;
    public final String providerAuthority;
    public final ProcessObserver processObserver;
    public final DaemonCallback callback;
    public boolean started;

    Daemon(Builder b) {
        enabled = b.enabled;
        processName = b.processName;
        providerAuthority = b.providerAuthority;
        processObserver = b.processObserver;
        callback = b.callback;
    }

    static String processKind() {
        if (Global.appInfo == null) {
            return "main";
        }
        String name = Global.appInfo.processName;
        if (TextUtils.isEmpty(name) || TextUtils.equals(name, Global.appInfo.packageName)) {
            return "main";
        }
        int colon = name.indexOf(':');
        return colon >= 0 ? name.substring(colon + 1) : name;
    }

    /** Marks the daemon set-up as started; the last started one is in Holder.instance. */
    public void start() {
        if (!enabled) {
            return;
        }
        started = true;
        Holder.instance = this;
        currentProcess = processKind();
        Logger.debug("Daemon", "started in " + currentProcess + ", daemon process " + processName);
    }

    public static final class Holder {
        public static Daemon instance = new Daemon(new Builder());
    }

    public static final class Builder {
        public boolean enabled;
        public String processName;
        public String providerAuthority;
        public ProcessObserver processObserver;
        public DaemonCallback callback;

        public Daemon build() {
            return new Daemon(this);
        }
    }
}
