package context;

import android.content.Context;

/** The application context, kept once startup has run (StartupTask). */
public final class ContextHolder {
    public static Context context;

    private ContextHolder() {
    }
}
