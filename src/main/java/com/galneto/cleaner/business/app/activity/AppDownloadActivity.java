package com.galneto.cleaner.business.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.download.mgr.ApkDownloadMgr;

import java.util.ArrayList;
import java.util.List;

import apk.ApkInfo;

/**
 * The APK downloads of {@link ApkDownloadMgr}: progress and state of each, with the action that
 * fits (pause, resume, install, retry) and delete.
 */
public class AppDownloadActivity extends BaseFrameActivity implements ApkDownloadMgr.Listener {

    final List<ApkInfo> items = new ArrayList<>();
    final Adapter adapter = new Adapter();
    TextView emptyView;

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.misc_activity_app_download);
        NaviBar naviBar = findViewById(R.id.navi_bar);
        naviBar.setTitle(getString(R.string.app_download_title));
        emptyView = findViewById(R.id.tv_empty);
        RecyclerView list = findViewById(R.id.rv_download);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ApkDownloadMgr.getInstance().addListener(this);
        reload();
    }

    void reload() {
        items.clear();
        items.addAll(ApkDownloadMgr.getInstance().getTasks());
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onChanged(ApkInfo info) {
        int index = items.indexOf(info);
        if (index >= 0 && ApkDownloadMgr.getInstance().getDownloadItem(info.packageName) == info) {
            adapter.notifyItemChanged(index);
        } else {
            reload();
        }
    }

    @Override
    protected void onDestroy() {
        ApkDownloadMgr.getInstance().removeListener(this);
        super.onDestroy();
    }

    String stateText(ApkInfo info) {
        switch (info.state) {
            case ApkInfo.STATE_DOWNLOADING:
                return getString(R.string.app_download_state_downloading, info.progress());
            case ApkInfo.STATE_COMPLETED:
                return getString(R.string.app_download_state_completed);
            case ApkInfo.STATE_FAILED:
                return getString(R.string.app_download_state_failed);
            default:
                return getString(R.string.app_download_state_paused);
        }
    }

    int actionText(ApkInfo info) {
        switch (info.state) {
            case ApkInfo.STATE_DOWNLOADING:
                return R.string.app_download_action_pause;
            case ApkInfo.STATE_COMPLETED:
                return R.string.app_download_action_install;
            case ApkInfo.STATE_FAILED:
                return R.string.app_download_action_retry;
            default:
                return R.string.app_download_action_resume;
        }
    }

    void onAction(ApkInfo info) {
        if (info.state == ApkInfo.STATE_DOWNLOADING) {
            ApkDownloadMgr.getInstance().pause(info);
        } else if (info.state == ApkInfo.STATE_COMPLETED) {
            ApkDownloadMgr.getInstance().install(this, info);
        } else {
            ApkDownloadMgr.getInstance().download(info);
        }
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView state;
        final TextView size;
        final ProgressBar progress;
        final TextView action;
        final TextView delete;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            state = view.findViewById(R.id.tv_state);
            size = view.findViewById(R.id.tv_size);
            progress = view.findViewById(R.id.pb_progress);
            action = view.findViewById(R.id.btn_action);
            delete = view.findViewById(R.id.tv_delete);
        }
    }

    final class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.misc_item_app_download, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ApkInfo info = items.get(position);
            holder.name.setText(info.displayName());
            holder.state.setText(stateText(info));
            holder.size.setText(info.sizeText);
            holder.progress.setProgress(info.progress());
            holder.action.setText(actionText(info));
            holder.action.setOnClickListener(v -> onAction(info));
            holder.delete.setOnClickListener(v -> ApkDownloadMgr.getInstance().remove(info));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
