// Stand-in for the Tencent GDT ad SDK's NativeExpressADView: the express ad view itself, showing "AD"; it reports render, show, click and close.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adstandin.AdStandIn;

public final class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(AdStandIn.view(context, "×", 0,
                () -> listener.onADExposure(this),
                () -> listener.onADClicked(this),
                () -> listener.onADClosed(this)),
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The stand-in's ads carry no bidding price. */
    public int getECPM() {
        return 0;
    }

    public void render() {
        AdStandIn.post(() -> listener.onRenderSuccess(this));
    }
}
