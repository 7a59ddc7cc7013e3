package com.ralrobex.sdk.deep;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import clear.sdk.api.ClearSDKUtils;
import clear.sdk.api.i.IClear;
import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashInfo;
import task.TaskFinisher;

/**
 * Deep clean page: scans for big files and the folders left by removed apps, lists them with a
 * tick each (big files start unticked), and deletes the ticked ones after {@link #onStartClean}
 * lets the task run. {@link #onCleanFinished} gets the bytes deleted.
 */
public abstract class BaseDeepClearActivity extends BaseFrameActivity {
    /** Big files, leftovers of removed apps. */
    public static final int[] SCAN_TYPES = {35, 33};

    public IClear trashClear;
    public NaviBar naviBar;
    public TextView sizeView;
    public LinearLayout listView;
    public Button cleanButton;
    public boolean scanning;
    public boolean cleaning;
    /** Bytes deleted by the clean in progress. */
    public long cleanedSize;

    public abstract DeepClearConfig getUiConfig();

    /** The user asked to clean; run the task (task.finish()) to go on. */
    public abstract void onStartClean(TaskFinisher task);

    /** Bytes deleted. */
    public abstract void onCleanFinished(long size);

    /** Back or the bar's back button. */
    public void onExit() {
        finish();
    }

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.vq_activity_deep_clear);
        naviBar = findViewById(R.id.naviBar);
        sizeView = findViewById(R.id.tv_deep_size);
        listView = findViewById(R.id.ll_deep_list);
        cleanButton = findViewById(R.id.btn_deep_clean);
        cleanButton.setOnClickListener(v -> requestClean());
        initTitleBar();
        startScan();
    }

    /** Applies {@link #getUiConfig()} to the title bar and the header. */
    public void initTitleBar() {
        DeepClearConfig config = getUiConfig();
        if (config == null) {
            return;
        }
        if (config.titleBgColor != 0) {
            int color = ContextCompat.getColor(this, config.titleBgColor);
            naviBar.setBackgroundColor(color);
            findViewById(R.id.ll_deep_header).setBackgroundColor(color);
            getWindow().setStatusBarColor(color);
        }
        if (config.titleRes != 0) {
            naviBar.setTitle(getString(config.titleRes));
        }
        if (config.naviTextColor != 0) {
            int color = ContextCompat.getColor(this, config.naviTextColor);
            naviBar.titleView.setTextColor(color);
            sizeView.setTextColor(color);
        }
        if (config.backIcon != 0) {
            naviBar.backButton.setImageResource(config.backIcon);
        }
        if (config.brandIcon != 0) {
            ((ImageView) findViewById(R.id.iv_deep_brand)).setImageResource(config.brandIcon);
        }
    }

    public void startScan() {
        trashClear = ClearSDKUtils.getClearImpl(this);
        trashClear.setScanTypes(SCAN_TYPES);
        trashClear.registerCallback(scanCallback, clearCallback, null);
        scanning = true;
        sizeView.setText(R.string.deep_clear_scanning);
        trashClear.scan();
    }

    public final IClear.ICallbackScan scanCallback = new IClear.ICallbackScan() {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgressUpdate(int progress, int total, String path) {
        }

        @Override
        public void onFoundJunk(int type, long size, long selectedSize, TrashInfo info) {
        }

        @Override
        public void onFoundJunk(long size, long selectedSize, TrashInfo info) {
            if (!activityDestroyed) {
                sizeView.setText(Formatter.formatFileSize(BaseDeepClearActivity.this, size));
            }
        }

        @Override
        public void onSingleTaskEnd(int type, long size, long selectedSize) {
        }

        @Override
        public void onAllTaskEnd(boolean cancelled) {
            scanning = false;
            if (!activityDestroyed) {
                showList();
            }
        }
    };

    public final IClear.ICallbackClear clearCallback = new IClear.ICallbackClear() {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgressUpdate(int total, int progress, TrashInfo info) {
            cleanedSize += info.size;
        }

        @Override
        public void onFinish(boolean cancelled) {
            cleaning = false;
            if (!activityDestroyed) {
                onCleanFinished(cleanedSize);
            }
        }
    };

    /** One titled block per kind found, a tick per file or folder. */
    public void showList() {
        listView.removeAllViews();
        long total = 0;
        for (TrashCategory category : trashClear.getCategoryList()) {
            TextView title = new TextView(this);
            title.setText(category.type == 35 ? R.string.deep_clear_big_files : R.string.deep_clear_leftovers);
            title.setPadding(32, 24, 32, 8);
            listView.addView(title);
            for (TrashInfo info : category.trashInfoList) {
                total += info.size;
                CheckBox check = new CheckBox(this);
                check.setText(info.desc + "  " + Formatter.formatFileSize(this, info.size));
                check.setChecked(info.isSelected);
                check.setOnCheckedChangeListener((b, checked) -> {
                    if (checked != info.isSelected) {
                        trashClear.onCheckedChanged(info);
                    }
                    updateCleanButton();
                });
                listView.addView(check, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        sizeView.setText(total == 0 ? getString(R.string.deep_clear_empty)
                : getString(R.string.deep_clear_found, Formatter.formatFileSize(this, total)));
        updateCleanButton();
    }

    public int selectedCount() {
        int count = 0;
        for (TrashCategory category : trashClear.getCategoryList()) {
            for (TrashInfo info : category.trashInfoList) {
                if (info.isSelected) {
                    count++;
                }
            }
        }
        return count;
    }

    public void updateCleanButton() {
        cleanButton.setEnabled(!scanning && !cleaning && selectedCount() > 0);
    }

    public void requestClean() {
        if (scanning || cleaning) {
            return;
        }
        if (selectedCount() == 0) {
            Toast.makeText(this, R.string.deep_clear_select_first, Toast.LENGTH_SHORT).show();
            return;
        }
        onStartClean(new TaskFinisher() {
            @Override
            public void onFinish() {
                clean();
            }
        });
    }

    public void clean() {
        if (cleaning || activityDestroyed) {
            return;
        }
        cleaning = true;
        cleanedSize = 0;
        cleanButton.setEnabled(false);
        trashClear.clear();
    }

    @Override
    public void onBackPressed() {
        onExit();
    }

    @Override
    public void onBackButtonClick(android.view.View v) {
        onExit();
    }

    @Override
    protected void onDestroy() {
        if (trashClear != null) {
            trashClear.destroy(null);
        }
        super.onDestroy();
    }
}
