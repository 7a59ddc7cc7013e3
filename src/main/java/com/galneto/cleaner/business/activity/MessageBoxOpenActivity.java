/*
 * Guide page for turning on the message box. It records an entry time, may add a membership
 * banner, and on the open button runs a membership check before moving to the message list.
 * Permission requests go to a tips page with request code 1001. The list opens from
 * onActivityResult only for request code 1 with result code 1000. needRefresh carries the flag
 * from onOpenClick through to the list intent.
 */
package com.galneto.cleaner.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.common.CoroutineUtils;

import callback.VipCallback;

import com.galneto.qnqlw.R;
import com.talrobex.function.messagebox.activity.BaseMessageBoxOpenActivity;
import com.talrobex.watchdog.permission.ui.AbsPermissionTipsActivity;

import messagebox.NotificationPermission;

import java.util.Objects;

import app.adsdk.AdPreloader;

import reminder.ReminderManager;

import timing.CoroutineDelay;

import com.galneto.cleaner.data.user.UserSession;

import vip.VipEnvironment;

/**
 * 消息盒子开关引导页。
 */
@RequiresApi(api = 18)
public class MessageBoxOpenActivity extends BaseMessageBoxOpenActivity {

    public static final int DEFAULT_VALUE = 0;
    public boolean needRefresh;

    public static Intent createIntent() {
        return new Intent(CoroutineUtils.appInstance, MessageBoxOpenActivity.class);
    }

    @Override
    public final void onSafeCreate(Bundle savedInstanceState) {
        // 记录推送清理入口时间
        CoroutineDelay.recordTime("last_push_clean_entry_time");
        // The entry time is recorded before the base class setup runs.
        super.onSafeCreate(savedInstanceState);

        // 如果开启了会员系统且用户非会员，展示会员引导区域
        VipEnvironment vipEnvironment = VipEnvironment.INSTANCE;
        // The banner is added only when the feature flag is on and the current user is not a
        // member.
        if (VipEnvironment.vipEnabled && !vipEnvironment.isVipUser()) {
            LinearLayout guideLay = this.guideLay;
            // requireNonNull throws if the membership config is missing, which stops the inflate
            // below.
            Objects.requireNonNull(vipEnvironment.getConfig());
            // Passing guideLay with attachToRoot true appends the inflated banner directly into
            // that container.
            LayoutInflater.from(guideLay.getContext())
                    .inflate(R.layout.view_vip_guide_messagebox, guideLay, true);
        }
    }

    @Override
    public final void onOpenClick(boolean needRefresh) {
        // 记录是否需要刷新，进入消息列表时传递
        this.needRefresh = needRefresh;
        // The check runs through the result launcher held by UserSession, with a VipCallback bound
        // to this activity.
        VipEnvironment.INSTANCE.execFunctionCheckVip(this, UserSession.resultLauncher, new VipCallback(this, 0));
    }

    @Override
    public final boolean isPermissionGranted() {
        // 判断通知栏权限是否已允许
        return NotificationPermission.isGranted(CoroutineUtils.appInstance);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only this exact pair of codes opens the list; other results, including those for request
        // 1001, leave the page open.
        if (requestCode == 1 && resultCode == 1000) {
            openMessageList();
        }
    }

    /**
     * 进入消息列表页。
     */
    public final void openMessageList() {
        // Reminders are refreshed before the list starts; the task action is forwarded from this
        // page's own intent, so a missing extra stays null.
        ReminderManager.getInstance().refresh();
        boolean z = this.needRefresh;
        String stringExtra = getIntent().getStringExtra("extra_task_action");
        Intent intent = new Intent(CoroutineUtils.appInstance, MessageListActivity.class);
        intent.putExtra("need_refresh", z);
        intent.putExtra("extra_task_action", stringExtra);
        startActivity(intent);
        // Finishing removes the guide from the back stack, so back from the list does not return
        // here.
        finish();
    }

    @Override
    public final void requestPermission() {
        // 打开权限引导页
        AbsPermissionTipsActivity.startForResult(this, 1001);
    }

    @Override
    public final void preloadAd() {
        AdPreloader.preloadAds();
    }

}
