package com.galneto.cleaner.business.result.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.galneto.qnqlw.R;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.framework.base.BaseFrameActivity;

import app.result.FeedAdListener;
import app.result.listeners.SceneNameMapper;
import stats.Analytics;
import task.EventBus;

/**
 * "Done" animation between a clean job and its result page, with the feed ad
 * "complete_animate_page_banner" below it. Without extras or a page type it closes. When the
 * animation ends the result page opens with the same extras, shortly after; once the feed ad is
 * shown (feedShown) delayedTask is moved to 5.5 s after its first impression.
 */
public abstract class BaseResultAnimActivity extends BaseFrameActivity {

    /** The result page, named here because it is built together with the clean screens. */
    public static final String RESULT_PAGE = "com.galneto.cleaner.business.result.CleanResultActivity";
    public static final long RESULT_DELAY_MS = 800L;

    public Bundle extras;
    public int pageType;
    public String eventPrefix = "";
    public boolean feedShown;
    public boolean resultOpened;
    public FrameLayout feedContainer;
    public AdBridgeLoader feedLoader;
    public final Runnable delayedTask = this::goToResult;

    public abstract int getLayoutId();

    public abstract void initAnimViews();

    /** Starts the animation; its end calls onAnimFinished. */
    public abstract void startAnim();

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        extras = getIntent().getExtras();
        pageType = extras == null ? -1 : extras.getInt("extra_page_type", -1);
        if (pageType == -1) {
            finish();
            return;
        }
        eventPrefix = extras.getString("extra_stat_prefix", "");
        setContentView(getLayoutId());
        feedContainer = findViewById(R.id.result_anim_feed);
        initAnimViews();
        AdBridgeLoader.Builder builder = new AdBridgeLoader.Builder();
        builder.context = this;
        builder.activity = this;
        builder.lifecycleOwner = this;
        builder.adPos = "complete_animate_page_banner";
        builder.adContainer = feedContainer;
        builder.statPrefix = SceneNameMapper.sceneName(pageType, true);
        builder.adListener = new FeedAdListener(this);
        // Loads on resume (autoRefresh) and is destroyed with the page.
        feedLoader = builder.build();
        startAnim();
        reportEvent("result_anim_show");
    }

    /** Logs an event under the page type's ad category (e.g. clean_ad). */
    public void reportEvent(String event) {
        Analytics.getInstance().onEvent(SceneNameMapper.sceneName(pageType, true), event);
    }

    public void onAnimFinished() {
        if (!feedShown && !activityDestroyed) {
            EventBus.postDelayed(delayedTask, RESULT_DELAY_MS);
        }
    }

    /** The feed ad had its first impression. */
    public void onFeedShown() {
    }

    public void goToResult() {
        if (resultOpened || activityDestroyed) {
            return;
        }
        resultOpened = true;
        startActivity(new Intent().setClassName(this, RESULT_PAGE).putExtras(extras));
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.cancel(delayedTask);
        super.onDestroy();
    }
}
