/*
 * Only logs under the "xcp" tag whether an ad became ready or reported an error. The ad, error
 * code and message are neither used nor stored.
 */
package app.result.listeners;

import androidx.annotation.NonNull;

import admodel.AdData;

import app.ad.callback.AdListener;

import logging.Logger;

// 广告展示监听器，处理广告准备事件
public final class ResultAdShowListener implements AdListener {

    @Override
    public final void onEventError(int i, @NonNull String s) {
        Logger.log("xcp", "展示失败");
    }

    @Override
    public final void onAdReady(@NonNull AdData adData) {
        Logger.log("xcp", "展示成功");

    }

}
