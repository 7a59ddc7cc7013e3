// Stand-in for the 360 Torch ad SDK's TorchAd: init has nothing to set up.
package com.ak.torch.shell;

import android.content.Context;

public final class TorchAd {
    public static void initSdk(Context context, String appKey, boolean debug, boolean grayscale) {
    }
}
