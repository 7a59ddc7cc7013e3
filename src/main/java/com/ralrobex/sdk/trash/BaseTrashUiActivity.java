package com.ralrobex.sdk.trash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clear.sdk.api.ClearSDKUtils;
import clear.sdk.api.ResultSummaryInfo;
import clear.sdk.api.i.IClear;
import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashClearUtils;
import clear.sdk.api.i.trashclear.TrashInfo;
import clear.sdk.api.utils.FormatUtils;

import com.ralrobex.sdk.R;
import com.ralrobex.sdk.trash.views.TreeViewAdapter;
import com.talrobex.framework.base.BaseFrameActivity;

import java.util.ArrayList;
import java.util.List;

import node.NodeItem;
import task.TaskFinisher;
import x3.TrashHolder;
import y3.TrashViewFactory;

/**
 * The trash clean screen: scans this device's junk with the clean engine (for at least
 * getMinScanDuration), shows it as a tree (category, item, child) the user ticks, and cleans the
 * ticked items once checkVipForClean lets the clean go on. Subclasses hear onCategoriesLoaded,
 * onContentReady, onCleanStart and onCleanFinished.
 */
public abstract class BaseTrashUiActivity extends BaseFrameActivity {
    private static final String TAG = "BaseTrash";

    public TrashHolder trashHolder;
    public ArrayList<TrashCategory> categoryList = new ArrayList<>();
    public ResultSummaryInfo resultInfo = new ResultSummaryInfo();
    public TreeViewAdapter adapter;
    /** Extra extra_clean_guide: the page is part of the first-run guide. */
    public boolean showCleanGuide;
    public boolean scanning;
    public boolean cleaning;

    public TextView totalSizeView;
    public TextView statusView;
    public ProgressBar progressView;
    public RecyclerView listView;
    public FrameLayout bannerContainer;
    public Button cleanButton;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long scanStartedAt;
    private long cleanedSize;
    private List<NodeItem> headers;

    private final IClear.ICallbackScan scanCallback = new IClear.ICallbackScan() {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgressUpdate(int progress, int total, String path) {
            progressView.setMax(total);
            progressView.setProgress(progress);
            statusView.setText(getString(R.string.trash_scanning_path, path));
        }

        @Override
        public void onFoundJunk(int type, long size, long selectedSize, TrashInfo info) {
        }

        @Override
        public void onFoundJunk(long size, long selectedSize, TrashInfo info) {
            totalSizeView.setText(FormatUtils.formatTrashSize(size));
        }

        @Override
        public void onSingleTaskEnd(int type, long size, long selectedSize) {
        }

        @Override
        public void onAllTaskEnd(boolean cancelled) {
            long wait = getMinScanDuration() - (SystemClock.elapsedRealtime() - scanStartedAt);
            handler.postDelayed(() -> onScanEnd(cancelled), Math.max(0, wait));
        }
    };

    private final IClear.ICallbackClear clearCallback = new IClear.ICallbackClear() {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgressUpdate(int total, int progress, TrashInfo info) {
            cleanedSize += info.size;
            progressView.setMax(total);
            progressView.setProgress(progress);
            statusView.setText(getString(R.string.trash_cleaning_item, info.desc == null ? "" : info.desc));
        }

        @Override
        public void onFinish(boolean cancelled) {
            cleaning = false;
            onCleanFinished(cleanedSize <= 0, cleanedSize);
        }
    };

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        showCleanGuide = getIntent().getBooleanExtra("extra_clean_guide", false);
        setContentView(R.layout.trash_activity_trash_clear);
        totalSizeView = findViewById(R.id.trash_total_size);
        statusView = findViewById(R.id.trash_status);
        progressView = findViewById(R.id.trash_progress);
        listView = findViewById(R.id.trash_list);
        bannerContainer = findViewById(R.id.trash_banner_container);
        cleanButton = findViewById(R.id.trash_clean_btn);
        listView.setLayoutManager(new LinearLayoutManager(this));
        cleanButton.setOnClickListener(v -> onCleanClick());
        initViews();
        loadBannerAd(bannerContainer);
        startScan();
    }

    /** After the views exist; subclasses set titles here. */
    public void initViews() {
    }

    /** Fills the banner ad container under the list. */
    public void loadBannerAd(ViewGroup adContainer) {
    }

    /** Shortest time the scan screen shows, in ms. */
    public long getMinScanDuration() {
        return 0L;
    }

    /** Rows shown above the categories, or null. */
    public List<NodeItem> getHeaderNodes() {
        return null;
    }

    public void startScan() {
        if (trashHolder == null) {
            trashHolder = new TrashHolder(ClearSDKUtils.getClearImpl(this));
            trashHolder.engine.registerCallback(scanCallback, clearCallback, null);
        }
        scanning = true;
        scanStartedAt = SystemClock.elapsedRealtime();
        cleanButton.setEnabled(false);
        cleanButton.setText(R.string.trash_scanning);
        progressView.setVisibility(View.VISIBLE);
        trashHolder.engine.scan();
    }

    private void onScanEnd(boolean cancelled) {
        if (activityDestroyed) {
            return;
        }
        scanning = false;
        TrashHolder.trashClear = trashHolder.engine;
        categoryList = (ArrayList<TrashCategory>) trashHolder.getCategoryList();
        onCategoriesLoaded(categoryList);
        headers = getHeaderNodes();
        adapter = TrashViewFactory.createAdapter(true, categoryList, headers,
                new TrashRefreshCallback(this), new WhitelistChangeCallback(this), null);
        listView.setAdapter(adapter);
        progressView.setVisibility(View.GONE);
        resultInfo = TrashClearUtils.getResultInfo(categoryList);
        updateResultView();
        onContentReady();
    }

    /** The scan result is on screen. */
    public void onContentReady() {
    }

    /** The scan found these categories (the list shown; changes made here are shown). */
    public void onCategoriesLoaded(List<TrashCategory> categoryList) {
    }

    /** Shows the categories again after the selection or whitelist changed. */
    public void updateCategories(List<TrashCategory> categories) {
        if (adapter != null) {
            adapter.setRoots(TrashViewFactory.buildTree(true, categories, headers, adapter.getRoots()));
        }
    }

    /** Writes the found and ticked sizes. */
    public void updateResultView() {
        totalSizeView.setText(FormatUtils.formatTrashSize(resultInfo.size));
        if (resultInfo.size <= 0) {
            statusView.setText(R.string.trash_nothing_found);
        } else {
            statusView.setText(getString(R.string.trash_selected_size, FormatUtils.formatTrashSize(resultInfo.selectedSize)));
        }
        cleanButton.setEnabled(true);
        cleanButton.setText(resultInfo.selectedSize > 0
                ? getString(R.string.trash_clean_size, FormatUtils.formatTrashSize(resultInfo.selectedSize))
                : getString(R.string.trash_done));
    }

    /** The clean button: with nothing found the page closes like a finished clean. */
    public void onCleanClick() {
        if (scanning || cleaning) {
            return;
        }
        if (resultInfo.size <= 0) {
            onCleanFinished(true, 0L);
            return;
        }
        if (resultInfo.selectedSize <= 0) {
            Toast.makeText(this, R.string.trash_choose_items, Toast.LENGTH_SHORT).show();
            return;
        }
        checkVipForClean(new TaskFinisher() {
            @Override
            public void execute() {
                startClean();
            }
        });
    }

    /** Lets the clean go on (runner.finish()) or not; by default it always does. */
    public void checkVipForClean(TaskFinisher runner) {
        runner.finish();
    }

    /** Deletes the ticked items. */
    public void startClean() {
        if (cleaning || trashHolder == null || activityDestroyed) {
            return;
        }
        cleaning = true;
        cleanedSize = 0;
        onCleanStart();
        cleanButton.setEnabled(false);
        cleanButton.setText(R.string.trash_cleaning);
        progressView.setProgress(0);
        progressView.setVisibility(View.VISIBLE);
        trashHolder.clear();
    }

    public void onCleanStart() {
    }

    /** The clean ended; nothingCleaned when no file went, trashSize the bytes freed. */
    public abstract void onCleanFinished(boolean nothingCleaned, long trashSize);

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (trashHolder != null) {
            trashHolder.engine.unregisterCallback(scanCallback, clearCallback);
            trashHolder.destroy(TAG);
        }
        super.onDestroy();
    }
}
