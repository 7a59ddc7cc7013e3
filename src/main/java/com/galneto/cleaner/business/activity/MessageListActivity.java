/*
 * Lists captured push notifications under a banner ad and routes the user onward. startClean hands
 * off to the clean activity, and openGuide returns to the guide page. onCleanFinished switches the
 * screen to its result state before opening the shared result animation. Each of these three
 * routes finishes this activity, while openHome leaves it open. taskAction is read from the intent
 * by loadIntentExtras and forwarded unchanged to the clean activity.
 */
package com.galneto.cleaner.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity;
import com.galneto.cleaner.home.MainActivity;
import com.galneto.qnqlw.R;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.function.messagebox.activity.BaseMessageListActivity;

import app.common.CoroutineUtils;

import clear.ClearTaskHelper;

import report.PushCleanStat;

import stats.Analytics;

import task.TaskFinisher;

import ui.ViewColorHelper;

/**
 * 推送消息列表页。
 * 展示捕获到的推送，并提供批量清理入口。
 */
@RequiresApi(api = 18)
public class MessageListActivity extends BaseMessageListActivity {
    public static final int DEFAULT_PAGE = 0;
    public int notificationCount = 0;

    @Override
    public final void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        // 加载横幅广告
        AdBridgeLoader.Builder builder = new AdBridgeLoader.Builder();
        builder.adPos = "scan_banner";
        builder.autoLoadEnabled = true;
        builder.autoRefresh = true;
        builder.activity = this;
        builder.context = this;
        builder.adContainer = adContainer;
        builder.statPrefix = "pushclean_ad";
        builder.normalStatKey = "scan";
        AdBridgeLoader adBridgeLoader = builder.build();
        // The loader is added as a lifecycle observer so it follows this activity's lifecycle;
        // loading and refreshing the scan_banner slot is left to it through the flags set above.
        getLifecycle().addObserver(adBridgeLoader);
        Analytics.getInstance().onEvent("pushclean_ad", "scan_page_show");
    }

    @Override
    public final void onCleanFinished(int count) {
        // The count is stored before the bundle is built, so the result page receives the number
        // just cleaned.
        this.notificationCount = count;
        // 更新列表并标记清理完成状态
        adapter.notifyDataSetChanged();
        // Marks the list as cleaned in base-class state after the adapter has redrawn it.
        cleaned = true;
        ViewColorHelper.applyColor(this, R.color.colorPrimary);
        titleBar.setBackgroundResource(R.color.colorPrimary);

        // 清理完成后跳转至通用结果动画页
        Bundle bundle = new Bundle();
        bundle.putInt("extra_notification_count", this.notificationCount);
        bundle.putInt("extra_page_type", 4);

        // The result layout replaces the list just before the result page starts and this activity
        // finishes.
        resultLayout.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
        titleBar.setBackgroundResource(R.color.colorPrimary);
        startActivity(CommonResultAnimActivity.createIntent(this, bundle));
        finish();
    }

    /**
     * The cast expects a ClearTaskHelper.Finisher, and any other TaskFinisher type throws
     * ClassCastException.
     */
    @Override
    public final void onTaskFinish(TaskFinisher taskFinisher) {
        ((ClearTaskHelper.Finisher) taskFinisher).finish();
    }

    @Override
    public final void startClean() {
        // 开始清理：跳转到 MessageBoxClearActivity
        Intent intent = new Intent(CoroutineUtils.appInstance, MessageBoxClearActivity.class);
        // fromBox comes from the base class and is read back by the clean page under the from_box
        // key.
        intent.putExtra("extra_task_action", taskAction);
        intent.putExtra("from_box", fromBox);
        startActivity(intent);
        finish();
    }

    @Override
    public final void openGuide() {
        // 跳转至引导开启页
        startActivity(MessageBoxOpenActivity.createIntent());
        finish();
    }

    /**
     * Empty override; no listeners are wired here.
     */
    @Override
    public final void initListener() {
    }

    @Override
    public final void loadIntentExtras() {
        taskAction = getIntent().getStringExtra("extra_task_action");
    }

    @Override
    public final void onListLoaded() {
    }

    @Override
    public final void onPageShow() {
        // 上报页面展示
        PushCleanStat.getInstance().report(4);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void openHome() {
        // Unlike the other routes, this does not call finish, so the list stays on the back stack
        // beneath home.
        startActivity(MainActivity.createHomeIntent());
    }

}
