// Stand-in for the MSA OAID SDK's JLibrary: InitEntry only keeps the context (there is no native library to load).
package com.bun.miitmdid.core;

import android.content.Context;

public final class JLibrary {
    public static Context context;

    public static void InitEntry(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
