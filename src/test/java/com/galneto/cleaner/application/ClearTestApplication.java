package com.galneto.cleaner.application;

import app.common.CoroutineUtils;
import app.common.PreferenceStore;
import core.Global;

/**
 * The app's own Application for tests. Robolectric builds a new Application per test in one JVM, and
 * ClearApplication sets the process-wide Global once; this clears it (and the context holder and cached preference
 * files of the previous Application) first, as a new process would.
 */
public class ClearTestApplication extends ClearApplication {
    public ClearTestApplication() {
        Global.appInfo = null;
        CoroutineUtils.appContext = null;
        PreferenceStore.preferencesCache.clear();
    }
}
