package com.galneto.cleaner.application;

import core.Global;

/**
 * The app's own Application for tests. Robolectric builds a new Application per test in one JVM, and
 * ClearApplication sets the process-wide Global once; this clears it first, as a new process would.
 */
public class ClearTestApplication extends ClearApplication {
    public ClearTestApplication() {
        Global.appInfo = null;
    }
}
