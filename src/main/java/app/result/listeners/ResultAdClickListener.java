/*
 * Writes ad impressions and clicks to the debug log under the "xcp" tag. Other ad events are not
 * overridden here, and each handler fails at once on a null AdData through the Kotlin null check.
 */
package app.result.listeners;

import androidx.annotation.NonNull;

import ad.listener.AdListener;

import admodel.AdData;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

// 广告监听器，记录广告展示和点击事件
public final class ResultAdClickListener extends AdListener {
    @Override
    public final void onAdImpression(@NonNull AdData data) {
        Intrinsics.checkNotNullParameter(data, "adData");
        Logger.log("xcp", "data==" + data);
    }

    @Override
    public final void onAdClicked(@NonNull AdData data) {
        Intrinsics.checkNotNullParameter(data, "adData");
        Logger.log("xcp", "点击了广告");
    }
}
