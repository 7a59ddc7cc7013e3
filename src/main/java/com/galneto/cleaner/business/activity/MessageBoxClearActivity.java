/*
 * Landing page shown while notifications are cleaned, running the clean animation, then an
 * interstitial, then the shared result page. When cleaning starts it preloads a front
 * interstitial. When the animation ends it either shows that ad or goes straight to the result
 * page. Both the direct path and onFinish2, called after the ad flow, reach showResultPage, which
 * also finishes this activity.
 */
package com.galneto.cleaner.business.activity;

import android.os.Bundle;

import androidx.annotation.RequiresApi;

import app.ads2.AdLoaderController;

import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity;
import com.talrobex.function.messagebox.activity.BaseMessageBoxClearActivity;

import report.PushCleanStat;

import stats.Analytics;

/**
 * 消息盒子清理后的落地页。
 * 链路：清理动画 -> 插屏广告 -> 结果页。
 */
@RequiresApi(18)
public class MessageBoxClearActivity extends BaseMessageBoxClearActivity implements AdLoaderController.AdFinishCallback {

    /**
     * Set in onCleanStart and cleared in onDestroy; null in onCleanAnimEnd means no ad was
     * prepared, so the result page opens at once.
     */
    public AdLoaderController frontAdLoader;

    @Override
    public final void parseIntent() {
        getIntent().getBooleanExtra("from_box", false);
    }

    @Override
    public final long getAnimDuration() {
        // Animation length in milliseconds: 3000 ms is three seconds.
        return 3000L;
    }

    @Override
    public final void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        Analytics.getInstance().onEvent("push clean", "done");
    }

    @Override
    public final void onCleanStart() {
        // 预加载清理完成后的前置插屏广告
        PushCleanStat.getInstance().report(4);
        frontAdLoader = new AdLoaderController(this,
                "notification_clean_complete_front_ad",
                "pushclean_ad",
                "clean_done");
        // This activity implements AdFinishCallback, so the loader can report back to it when the
        // ad flow ends.
        frontAdLoader.setFinishCallback(this);
        AdLoaderController loader = frontAdLoader;
        loader.showMode = 0;
        loader.pageType = 4;
        loader.preload();
    }

    @Override
    public final void onCleanAnimEnd() {
        if (frontAdLoader != null) {
            // 动画结束后尝试展示加载好的广告
            if (!frontAdLoader.preloadFirstAd()) {
                showResultPage();
            }
        } else {
            showResultPage();
        }
    }

    @Override
    public final void onDestroy() {
        // The loader is destroyed and the reference dropped, so onCleanAnimEnd and later calls see
        // null.
        if (frontAdLoader != null) {
            frontAdLoader.destroy();
            frontAdLoader = null;
        }
        super.onDestroy();
    }

    /**
     * 跳转到通用清理结果页。
     */
    public final void showResultPage() {
        Bundle bundle = new Bundle();
        // messageCount comes from the base class; page type 4 matches the value reported to
        // PushCleanStat in onCleanStart.
        bundle.putInt("extra_notification_count", messageCount);
        bundle.putInt("extra_page_type", 4);
        startActivity(CommonResultAnimActivity.createIntent(this, bundle));
        finish();
    }

    @Override
    public final void onFinish2() {
        // 广告流程结束后的回调
        showResultPage();
    }
}
