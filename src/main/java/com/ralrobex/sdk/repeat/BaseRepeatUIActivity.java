package com.ralrobex.sdk.repeat;

import android.app.Dialog;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import java.util.ArrayList;
import java.util.List;

import app.dialog.DeletingDialog;
import clear.sdk.api.i.repeatfileclear.RepeatFileGroup;
import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;

/**
 * Screen part of the duplicate-file page: a summary, two pages of groups (all; pictures and
 * videos), "smart select" and "delete". The dialogs are hooks a page may show; without them the
 * step goes straight on.
 */
public abstract class BaseRepeatUIActivity extends BaseFrameActivity {
    public NaviBar naviBar;
    public TextView summaryView;
    public ViewPager viewPager;
    public final List<Fragment> fragments = new ArrayList<>();
    public Button smartSelectButton;
    public Button deleteButton;
    /** Shown while files are being deleted. */
    public Dialog deleteDialog;
    public boolean isCleaning;
    /** Back was pressed during the scan and the exit question is up. */
    public boolean exitAsked;

    public abstract List<RepeatFileGroup> getGroups();

    public abstract boolean isScanning();

    /** Deletes the given copies (after the VIP check). */
    public abstract void requestDelete(List<RepeatFileInfo> files);

    /** Some group has all its copies ticked; confirm goes on with {@link #confirmDelete()}. */
    public void showDeleteAllDialog() {
        confirmDelete();
    }

    /** Asks before deleting count files; confirm goes on with {@link #startClean()}. */
    public void showDeleteConfirmDialog(int count) {
        startClean();
    }

    /** After "smart select": offers to delete the ticked spare copies at once. */
    public void showCheckAllDialog() {
    }

    /** Back during the scan; the dialog's "leave" calls onBackPressed() again. */
    public void showExitDialog() {
        onBackPressed();
    }

    public void dismissExitDialog() {
    }

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.vq_activity_repeat_file);
        naviBar = findViewById(R.id.naviBar);
        naviBar.setTitle(getString(R.string.repeat_file_title));
        summaryView = findViewById(R.id.tv_repeat_summary);
        smartSelectButton = findViewById(R.id.btn_repeat_smart_select);
        deleteButton = findViewById(R.id.btn_repeat_delete);
        viewPager = findViewById(R.id.vp_repeat_pages);
        deleteDialog = new DeletingDialog(this);
        fragments.add(BaseRepeatPageFragment.newInstance(BaseRepeatPageFragment.KIND_ALL));
        fragments.add(BaseRepeatPageFragment.newInstance(BaseRepeatPageFragment.KIND_MEDIA));
        int[] titles = {R.string.repeat_file_page_all, R.string.repeat_file_page_media};
        LinearLayout tabs = findViewById(R.id.ll_repeat_tabs);
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(titles[i]);
            tab.setPadding(32, 16, 32, 16);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        smartSelectButton.setOnClickListener(v -> {
            BaseRepeatPageFragment page = currentPage();
            if (page != null && !isScanning() && !isCleaning) {
                page.selectSpareCopies();
                updateButtons();
                if (!page.selectedFiles().isEmpty()) {
                    showCheckAllDialog();
                }
            }
        });
        deleteButton.setOnClickListener(v -> onDeleteClick());
        summaryView.setText(R.string.repeat_file_scanning);
    }

    public BaseRepeatPageFragment currentPage() {
        Fragment page = fragments.get(viewPager.getCurrentItem());
        return page instanceof BaseRepeatPageFragment ? (BaseRepeatPageFragment) page : null;
    }

    public void onDeleteClick() {
        BaseRepeatPageFragment page = currentPage();
        if (page == null || isScanning() || isCleaning) {
            return;
        }
        int count = page.selectedFiles().size();
        if (count == 0) {
            Toast.makeText(this, R.string.repeat_file_select_first, Toast.LENGTH_SHORT).show();
        } else if (page.hasGroupAllSelected()) {
            showDeleteAllDialog();
        } else {
            showDeleteConfirmDialog(count);
        }
    }

    /** Delete all copies of a group anyway. */
    public void confirmDelete() {
        startClean();
    }

    /** Cleans the current page. */
    public void startClean() {
        BaseRepeatPageFragment page = currentPage();
        if (page != null) {
            page.clean();
        }
    }

    /** Redraws the pages and the summary from {@link #getGroups()}. */
    public void refreshPages() {
        int groups = 0;
        long waste = 0;
        for (RepeatFileGroup group : getGroups()) {
            if (group.fileList.size() > 1) {
                groups++;
                waste += group.fileSize * (group.fileList.size() - 1);
            }
        }
        summaryView.setText(groups == 0 ? getString(R.string.repeat_file_empty)
                : getString(R.string.repeat_file_found, groups, Formatter.formatFileSize(this, waste)));
        for (Fragment page : fragments) {
            if (page instanceof BaseRepeatPageFragment) {
                ((BaseRepeatPageFragment) page).refresh();
            }
        }
        updateButtons();
    }

    public void updateButtons() {
        boolean idle = !isScanning() && !isCleaning;
        BaseRepeatPageFragment page = currentPage();
        smartSelectButton.setEnabled(idle && page != null && !page.groups().isEmpty());
        deleteButton.setEnabled(idle && page != null && !page.selectedFiles().isEmpty());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The exit question was closed without leaving.
        if (hasFocus) {
            exitAsked = false;
        }
    }

    @Override
    public void onBackPressed() {
        if (isCleaning) {
            return;
        }
        if (isScanning() && !exitAsked) {
            exitAsked = true;
            showExitDialog();
            return;
        }
        super.onBackPressed();
    }
}
