package com.talrobex.function.messagebox.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.cleaner.business.messagebox.MonitorNotificationService;
import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.messagebox.adapter.MessageListAdapter;

import android.service.notification.StatusBarNotification;

import clear.ClearTaskHelper;
import messagebox.MessageBoxManager;
import messagebox.MessageItem;
import messagebox.NotificationPermission;
import task.TaskFinisher;
import toast.ToastUtil;

/**
 * The captured notifications. "Clean all" hands a finisher to onTaskFinish that leads to
 * startClean; deleting rows one by one until none is left ends in onCleanFinished(deleted). Without
 * notification access a bar offers openGuide. Opened from the reminder (from_box), back goes home.
 */
public abstract class BaseMessageListActivity extends BaseFrameActivity implements MessageBoxManager.Listener {

    public FrameLayout adContainer;
    public MessageListAdapter adapter;
    public boolean cleaned;
    public NaviBar titleBar;
    public View resultLayout;
    public View listLayout;
    public TextView countView;
    public View emptyView;
    public View permissionBar;
    public String taskAction;
    public boolean fromBox;
    public boolean needRefresh;
    public int deletedCount;

    public abstract void onCleanFinished(int count);

    public abstract void onTaskFinish(TaskFinisher taskFinisher);

    public abstract void startClean();

    public abstract void openGuide();

    public abstract void initListener();

    public abstract void loadIntentExtras();

    public abstract void onListLoaded();

    public abstract void onPageShow();

    public abstract void openHome();

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        fromBox = getIntent().getBooleanExtra("from_box", false);
        needRefresh = getIntent().getBooleanExtra("need_refresh", false);
        loadIntentExtras();
        setContentView(R.layout.activity_message_list);
        titleBar = findViewById(R.id.message_list_navi);
        titleBar.setTitle(getString(R.string.message_box_title));
        adContainer = findViewById(R.id.message_list_ad);
        resultLayout = findViewById(R.id.message_result_layout);
        listLayout = findViewById(R.id.message_list_layout);
        countView = findViewById(R.id.message_list_count);
        emptyView = findViewById(R.id.message_list_empty);
        permissionBar = findViewById(R.id.message_permission_bar);
        permissionBar.setOnClickListener(v -> openGuide());
        RecyclerView list = findViewById(R.id.message_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageListAdapter();
        adapter.deleteListener = this::onDeleteItem;
        list.setAdapter(adapter);
        findViewById(R.id.message_clean_button).setOnClickListener(v -> onCleanClick());
        initListener();
        MessageBoxManager manager = MessageBoxManager.getInstance();
        MessageBoxManager.init(getApplication());
        MonitorNotificationService service = MonitorNotificationService.connected;
        if (needRefresh && service != null) {
            StatusBarNotification[] active = service.getActiveNotifications();
            if (active != null) {
                for (StatusBarNotification sbn : active) {
                    manager.capture(this, sbn);
                }
            }
        }
        manager.addListener(this);
        loadList();
        onListLoaded();
        onPageShow();
    }

    public void loadList() {
        adapter.setItems(MessageBoxManager.getInstance().getMessages());
        int count = adapter.items.size();
        countView.setText(getString(R.string.message_box_count, count));
        emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        permissionBar.setVisibility(NotificationPermission.isGranted(this) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onMessagesChanged() {
        if (!cleaned && !activityDestroyed) {
            runOnUiThread(this::loadList);
        }
    }

    public void onCleanClick() {
        if (MessageBoxManager.getInstance().getCount() == 0) {
            ToastUtil.showToast(R.string.message_box_nothing);
            return;
        }
        onTaskFinish(new ClearTaskHelper.Finisher(this::startClean));
    }

    public void onDeleteItem(MessageItem item) {
        MessageBoxManager.getInstance().clean(item);
        deletedCount++;
        if (MessageBoxManager.getInstance().getCount() == 0) {
            onCleanFinished(deletedCount);
        }
    }

    @Override
    public void onBackPressed() {
        if (fromBox) {
            openHome();
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        MessageBoxManager.getInstance().removeListener(this);
        super.onDestroy();
    }
}
