// Stand-in for the Tencent GDT ad SDK's GDTAdSdk: init has nothing to set up.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    public static void init(Context context, String appId) {
    }
}
