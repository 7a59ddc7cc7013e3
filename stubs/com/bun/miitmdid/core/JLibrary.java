// Stand-in for the MSA (China Mobile Security Alliance) OAID SDK's JLibrary, which no package
// registry serves. It only remembers the context it was started with.
package com.bun.miitmdid.core;

import android.content.Context;

public final class JLibrary {

    public static Context context;

    private JLibrary() {
    }

    public static void InitEntry(Context ctx) {
        context = ctx != null ? ctx.getApplicationContext() : null;
    }
}
