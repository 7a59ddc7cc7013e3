package com.ralrobex.sdk.wxqq;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.qihoo.cleandroid.cleanwx.sdk.ChatClean;
import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.cleanwx.sdk.model.FileInfo;
import com.ralrobex.sdk.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import java.util.ArrayList;
import java.util.List;

import prefs.PrefStore;
import task.TaskFinisher;

/**
 * WeChat / QQ clean page: scans the chat app's folders, lists the kinds found (cache, images,
 * videos ...) with a tick each, and cleans the ticked ones after {@link #onStartClean} lets the
 * task run. A kind's "view" opens its files in the detail tabs.
 */
public abstract class BaseChatCleanActivity extends BaseFrameActivity {
    public static final String EXTRA_CLEAN_GUIDE = "extra_clean_guide";

    /** The first-run guide flow brought the user here; the result page continues it. */
    public boolean cleanGuide;
    public ChatClean chatClean;
    public TextView sizeView;
    public LinearLayout categoryList;
    public Button cleanButton;
    public boolean cleaning;

    /** ChatClean.MODULE_WX or MODULE_QQ. */
    public abstract int getModule();

    public abstract int getTitleRes();

    /** The user asked to clean; run the task (task.finish()) to go on. */
    public abstract void onStartClean(TaskFinisher task);

    /** Bytes deleted. */
    public abstract void onCleanFinished(long size);

    /** Before the scan starts. */
    public void onPrepare() {
    }

    public void onBannerContainerReady(ViewGroup bannerContainer) {
    }

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.vq_activity_chat_clean);
        cleanGuide = getIntent().getBooleanExtra(EXTRA_CLEAN_GUIDE, false);
        NaviBar naviBar = findViewById(R.id.navi_bar);
        naviBar.setTitle(getString(getTitleRes()));
        sizeView = findViewById(R.id.tv_chat_size);
        categoryList = findViewById(R.id.ll_chat_categories);
        cleanButton = findViewById(R.id.btn_chat_clean);
        cleanButton.setOnClickListener(v -> requestClean());
        onBannerContainerReady(findViewById(R.id.fl_chat_banner));
        chatClean = ChatCleanStore.get(getModule());
        onPrepare();
        sizeView.setText(R.string.chat_clean_scanning);
        chatClean.scan(new ChatClean.ICallbackScan() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, long size, long count) {
                if (!activityDestroyed) {
                    sizeView.setText(Formatter.formatFileSize(BaseChatCleanActivity.this, size));
                }
            }

            @Override
            public void onScanned(List<CategoryInfo> list) {
            }

            @Override
            public void onFinish(long size, long count) {
                // The result page's suggestion card offers this clean while junk is left (ResultHeader).
                boolean qq = getModule() == ChatClean.MODULE_QQ;
                PrefStore.putBoolean(qq ? "isQQRubbishNum" : "isWxRubbishNum", size > 0, null);
                PrefStore.putString(qq ? "QQRubbishNum" : "WxRubbishNum", Formatter.formatFileSize(BaseChatCleanActivity.this, size), null);
                if (!activityDestroyed) {
                    showCategories();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the detail tabs, which may have deleted files.
        if (chatClean != null && !chatClean.isScanning() && !cleaning) {
            showCategories();
        }
    }

    public void showCategories() {
        categoryList.removeAllViews();
        long total = 0;
        for (CategoryInfo category : chatClean.getCategoryList()) {
            if (category.count == 0) {
                continue;
            }
            total += category.size;
            LinearLayout row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            CheckBox check = new CheckBox(this);
            check.setText(category.name + "  " + Formatter.formatFileSize(this, category.size));
            check.setChecked(category.isSelected);
            check.setOnCheckedChangeListener((b, checked) -> {
                category.isSelected = checked;
                for (FileInfo f : category.fileList) {
                    f.isSelected = checked;
                }
            });
            row.addView(check, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView details = new TextView(this);
            details.setText(R.string.chat_clean_details);
            details.setPadding(24, 24, 24, 24);
            details.setOnClickListener(v -> openDetails(category.id));
            row.addView(details);
            categoryList.addView(row);
        }
        sizeView.setText(getString(R.string.chat_clean_found, Formatter.formatFileSize(this, total)));
        cleanButton.setEnabled(total > 0);
    }

    public void openDetails(int categoryId) {
        startActivity(BaseSpecialCleanDetailTabActivity.createIntent(this, getModule(), categoryId));
    }

    /** The ticked files of all kinds. */
    public List<FileInfo> selectedFiles() {
        List<FileInfo> files = new ArrayList<>();
        for (CategoryInfo category : chatClean.getCategoryList()) {
            for (FileInfo f : category.fileList) {
                if (category.isSelected || f.isSelected) {
                    files.add(f);
                }
            }
        }
        return files;
    }

    public void requestClean() {
        List<FileInfo> files = selectedFiles();
        if (files.isEmpty()) {
            Toast.makeText(this, R.string.chat_clean_select_first, Toast.LENGTH_SHORT).show();
            return;
        }
        onStartClean(new TaskFinisher() {
            @Override
            public void onFinish() {
                clean(files);
            }
        });
    }

    public void clean(List<FileInfo> files) {
        if (cleaning) {
            return;
        }
        cleaning = true;
        cleanButton.setEnabled(false);
        chatClean.clear(files, new ChatClean.ICallbackClear() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int total, int progress, FileInfo file) {
            }

            @Override
            public void onFinish(long size, long count) {
                cleaning = false;
                if (!activityDestroyed) {
                    onCleanFinished(size);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (chatClean != null && chatClean.isScanning()) {
            chatClean.cancel();
        }
        super.onDestroy();
    }
}
