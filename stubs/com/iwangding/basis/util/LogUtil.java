// Stand-in for the iwangding basis library's LogUtil: debug lines go to logcat.
package com.iwangding.basis.util;

import android.util.Log;

public final class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
