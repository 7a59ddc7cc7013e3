package com.ralrobex.sdk.whitelist;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrobex.sdk.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.whitelist.WhitelistNaviBarListener;
import app.whitelist.WhitelistPackageReceiver;
import prefs.PrefStore;
import task.EventBus;

/**
 * Whitelist of the process clean (memory boost): the installed apps with a check box each; a
 * checked app is kept when processes are cleaned. The list follows package removals.
 */
public class ProcessCleanWhiteListActivity extends BaseFrameActivity {

    public static final String PREF_KEY = "process_clean_white_list";

    /**
     * The packages the user keeps out of the process clean.
     */
    public static Set<String> getWhiteList() {
        String saved = PrefStore.getString(PREF_KEY, "", null);
        Set<String> packages = new HashSet<>();
        if (!TextUtils.isEmpty(saved)) {
            Collections.addAll(packages, saved.split(","));
        }
        return packages;
    }

    public static boolean isWhiteListed(String packageName) {
        return getWhiteList().contains(packageName);
    }

    public static void setWhiteListed(String packageName, boolean kept) {
        Set<String> packages = getWhiteList();
        if (kept) {
            packages.add(packageName);
        } else {
            packages.remove(packageName);
        }
        PrefStore.putString(PREF_KEY, TextUtils.join(",", packages), null);
    }

    /** Reloads the list when a package is removed; the broadcast itself is handled by the base. */
    public static final class PackageRemovedReceiver extends WhitelistPackageReceiver {
        public final ProcessCleanWhiteListActivity outer;

        public PackageRemovedReceiver(ProcessCleanWhiteListActivity outer) {
            this.outer = outer;
        }
    }

    public static final class PackageRemovedTask implements Runnable {
        public final ProcessCleanWhiteListActivity outer;

        public PackageRemovedTask(ProcessCleanWhiteListActivity outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            if (!outer.isFinishing()) {
                outer.loadApps();
            }
        }
    }

    static final class AppRow {
        final String packageName;
        final CharSequence label;
        final ApplicationInfo info;

        AppRow(String packageName, CharSequence label, ApplicationInfo info) {
            this.packageName = packageName;
            this.label = label;
            this.info = info;
        }
    }

    final List<AppRow> rows = new ArrayList<>();
    RecyclerView.Adapter<RowHolder> adapter;
    PackageRemovedReceiver receiver;
    TextView emptyView;

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.vq_activity_process_white_list);
        NaviBar naviBar = findViewById(R.id.navi_bar);
        naviBar.setTitle(getString(R.string.process_white_list_title));
        naviBar.setListener(new WhitelistNaviBarListener(this));
        emptyView = findViewById(R.id.tv_empty);
        RecyclerView list = findViewById(R.id.rv_white_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RowAdapter();
        list.setAdapter(adapter);
        receiver = new PackageRemovedReceiver(this);
        receiver.setRegistered(this, true);
        loadApps();
    }

    /** Lists the launchable apps other than this one, by label. */
    void loadApps() {
        final Context context = getApplicationContext();
        EventBus.postWorker(() -> {
            PackageManager pm = context.getPackageManager();
            List<AppRow> found = new ArrayList<>();
            for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                if (info.packageName.equals(context.getPackageName())
                        || (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                        || pm.getLaunchIntentForPackage(info.packageName) == null) {
                    continue;
                }
                found.add(new AppRow(info.packageName, pm.getApplicationLabel(info), info));
            }
            Collections.sort(found, (a, b) -> a.label.toString().compareTo(b.label.toString()));
            EventBus.postMain(() -> {
                if (isFinishing()) {
                    return;
                }
                rows.clear();
                rows.addAll(found);
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            });
        });
    }

    public void handleBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            receiver.setRegistered(this, false);
            receiver = null;
        }
        super.onDestroy();
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final CheckBox check;

        RowHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            name = view.findViewById(R.id.tv_name);
            check = view.findViewById(R.id.cb_white);
        }
    }

    final class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vq_item_process_white_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            AppRow row = rows.get(position);
            holder.icon.setImageDrawable(row.info.loadIcon(getPackageManager()));
            holder.name.setText(row.label);
            holder.check.setOnCheckedChangeListener(null);
            holder.check.setChecked(isWhiteListed(row.packageName));
            holder.check.setOnCheckedChangeListener((button, checked) -> setWhiteListed(row.packageName, checked));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
