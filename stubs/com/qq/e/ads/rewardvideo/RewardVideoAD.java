// Stand-in for the Tencent GDT ad SDK's RewardVideoAD: loadAD answers on the main thread; showing opens the full-screen "AD" page, and closing it after it was shown grants the reward, then reports the close.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.ads.RewardvideoPortraitADActivity;

import java.util.HashMap;

import adstandin.AdStandIn;

public final class RewardVideoAD {
    private final Context context;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.post(listener::onADLoad);
    }

    public void showAD() {
        showAD(context);
    }

    public void showAD(Context from) {
        AdStandIn.openFullScreen(from, RewardvideoPortraitADActivity.class,
                () -> {
                    listener.onADShow();
                    listener.onADExpose();
                },
                listener::onADClick,
                () -> {
                    listener.onVideoComplete();
                    listener.onReward(new HashMap<>());
                    listener.onADClose();
                });
    }

    /** The stand-in's ads carry no bidding price. */
    public int getECPM() {
        return 0;
    }
}
