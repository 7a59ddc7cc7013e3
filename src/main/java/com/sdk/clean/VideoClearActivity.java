package com.sdk.clean;

import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import java.util.ArrayList;
import java.util.List;

import app.clean.ShowDialogCallback;
import clear.sdk.api.i.videoclear.VideoCategory;
import clear.sdk.api.i.videoclear.VideoInfo;
import videoclear.VideoListAdapter;
import dialog.VideoClearDialog;
import task.TaskFinisher;
import videoclean.VideoCleanPresenter;
import videoclean.VideoScanController;

/**
 * Video clean page: lists this device's videos by source with a tick each; "delete" asks
 * {@link #checkVipBeforeClean} and then a confirm dialog, which deletes the ticked videos.
 * The page is built in onInit so a subclass may start the scan there.
 */
public abstract class VideoClearActivity extends BaseFrameActivity {
    public VideoCleanPresenter presenter;
    public VideoScanController scanController;
    public VideoClearDialog dialog;
    /** The ticked videos, as the confirm dialog shows them. */
    public List<VideoInfo> videos = new ArrayList<>();
    public TextView statusView;
    public LinearLayout listView;
    public Button deleteButton;
    public boolean scanned;

    /** The user asked to delete; run the task (callBack.finish()) to go on. */
    public abstract void checkVipBeforeClean(TaskFinisher callBack);

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.vq_activity_video_clear);
        ((NaviBar) findViewById(R.id.naviBar)).setTitle(getString(R.string.video_clear_title));
        statusView = findViewById(R.id.tv_video_status);
        listView = findViewById(R.id.ll_video_list);
        deleteButton = findViewById(R.id.btn_video_delete);
        deleteButton.setOnClickListener(v -> onDeleteClick());
        presenter = new VideoCleanPresenter(this);
        scanController = new VideoScanController(presenter);
        statusView.setText(R.string.video_clear_scanning);
    }

    public void startVideoScan() {
        statusView.setText(R.string.video_clear_scanning);
        scanController.startScan(() -> {
            if (activityDestroyed) {
                return;
            }
            scanned = true;
            refreshList();
            updateStatus();
        });
    }

    public boolean isScanning() {
        return scanController.scanHelper.getScanner() != null && scanController.scanHelper.getScanner().isScanning();
    }

    public void onDeleteClick() {
        if (isScanning()) {
            Toast.makeText(this, "正在扫描", Toast.LENGTH_SHORT).show();
        } else if (scanController.getSelectedCount() == 0) {
            Toast.makeText(this, R.string.select_number, Toast.LENGTH_SHORT).show();
        } else {
            videos = presenter.selectedVideos();
            confirmClear(new ShowDialogCallback(this));
        }
    }

    /** Runs callBack (which shows the confirm dialog) once the VIP check lets it. */
    public void confirmClear(TaskFinisher callBack) {
        checkVipBeforeClean(callBack);
    }

    /** One titled block per source, a tick per video. */
    public void refreshList() {
        listView.removeAllViews();
        VideoListAdapter rows = new VideoListAdapter(this);
        for (VideoCategory category : presenter.categories) {
            TextView title = new TextView(this);
            title.setText(category.desc + "  " + Formatter.formatFileSize(this, category.totalSize));
            title.setPadding(32, 24, 32, 8);
            listView.addView(title);
            for (VideoInfo info : category.videoList) {
                CheckBox check = new CheckBox(this);
                check.setText(info.title + "  " + Formatter.formatFileSize(this, info.size));
                check.setChecked(info.isSelected);
                check.setOnCheckedChangeListener((b, checked) -> {
                    info.isSelected = checked;
                    updateStatus();
                });
                rows.bindDetail(check, info);
                listView.addView(check);
            }
        }
    }

    public void updateStatus() {
        videos = presenter.selectedVideos();
        if (!scanned) {
            return;
        }
        if (videos.isEmpty()) {
            int count = 0;
            for (VideoCategory category : presenter.categories) {
                count += category.videoList.size();
            }
            statusView.setText(getString(R.string.video_clear_found, count,
                    Formatter.formatFileSize(this, presenter.totalSize())));
        } else {
            long size = 0;
            for (VideoInfo info : videos) {
                size += info.size;
            }
            statusView.setText(getString(R.string.video_clear_selected, videos.size(),
                    Formatter.formatFileSize(this, size)));
        }
    }

    /** The engine deleted count videos (size bytes). */
    public void onVideosDeleted(int count, long size) {
        refreshList();
        updateStatus();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
