package com.galneto.cleaner.business.app.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.CoroutineUtils;
import task.EventBus;

/**
 * Software uninstall: the apps the user installed (not system apps, not this app), biggest first;
 * "uninstall" opens the system uninstall prompt. The list is read again on every return to the
 * page, so an uninstalled app drops out.
 */
public class AppUninstallActivity extends BaseFrameActivity {

    public static Intent createIntent() {
        return new Intent(CoroutineUtils.appInstance, AppUninstallActivity.class);
    }

    /** One installed app. */
    static final class AppItem {
        String packageName;
        CharSequence label;
        long size;
        ApplicationInfo info;
    }

    final List<AppItem> items = new ArrayList<>();
    final Adapter adapter = new Adapter();
    TextView emptyView;

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_app_uninstall);
        NaviBar naviBar = findViewById(R.id.navi_bar);
        String title = getIntent().getStringExtra("EXTRA_TITLE");
        naviBar.setTitle(title != null ? title : getString(R.string.app_uninstall_title));
        emptyView = findViewById(R.id.tv_empty);
        RecyclerView list = findViewById(R.id.rv_apps);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        reload();
    }

    void reload() {
        PackageManager pm = getPackageManager();
        String self = getPackageName();
        EventBus.execute(() -> {
            List<AppItem> found = listUserApps(pm, self);
            EventBus.runOnMain(() -> {
                if (activityDestroyed) {
                    return;
                }
                items.clear();
                items.addAll(found);
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            });
        });
    }

    /** Apps the user installed (updated system apps count as system), biggest package first. */
    static List<AppItem> listUserApps(PackageManager pm, String self) {
        List<AppItem> result = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if ((info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0
                    || self.equals(info.packageName)) {
                continue;
            }
            AppItem item = new AppItem();
            item.packageName = info.packageName;
            item.label = info.loadLabel(pm);
            item.size = info.sourceDir != null ? new File(info.sourceDir).length() : 0;
            item.info = info;
            result.add(item);
        }
        Collections.sort(result, (a, b) -> Long.compare(b.size, a.size));
        return result;
    }

    void uninstall(AppItem item) {
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + item.packageName)));
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView size;
        final TextView action;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            name = view.findViewById(R.id.tv_name);
            size = view.findViewById(R.id.tv_size);
            action = view.findViewById(R.id.btn_uninstall);
        }
    }

    final class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_app_uninstall, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            AppItem item = items.get(position);
            holder.icon.setImageDrawable(item.info.loadIcon(getPackageManager()));
            holder.name.setText(item.label);
            holder.size.setText(Formatter.formatFileSize(AppUninstallActivity.this, item.size));
            holder.action.setOnClickListener(v -> uninstall(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
