package com.ralrobex.sdk.repeat;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import clear.sdk.api.i.repeatfileclear.RepeatFileGroup;
import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;

/**
 * One page of the duplicate-file screen: the groups of its kind (all, or pictures and videos),
 * each with a tick per copy. {@link #clean()} hands the ticked copies of this page to the screen.
 */
public class BaseRepeatPageFragment extends BaseFragment {
    public static final String ARG_KIND = "repeat_page_kind";
    public static final int KIND_ALL = 0;
    public static final int KIND_MEDIA = 1;
    static final Set<String> MEDIA = new HashSet<>(Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp",
            "heic", "mp4", "3gp", "mkv", "mov", "avi", "webm"));

    public LinearLayout listView;

    public static BaseRepeatPageFragment newInstance(int kind) {
        BaseRepeatPageFragment page = new BaseRepeatPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_KIND, kind);
        page.setArguments(args);
        return page;
    }

    public int getKind() {
        return getArguments() == null ? KIND_ALL : getArguments().getInt(ARG_KIND, KIND_ALL);
    }

    public BaseRepeatUIActivity host() {
        return (BaseRepeatUIActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        listView = new LinearLayout(inflater.getContext());
        listView.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(listView);
        refresh();
        return scroll;
    }

    public boolean accepts(RepeatFileGroup group) {
        if (getKind() == KIND_ALL || group.fileList.isEmpty()) {
            return getKind() == KIND_ALL;
        }
        String name = group.fileList.get(0).filename;
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot >= 0 && MEDIA.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    /** The groups this page shows. */
    public List<RepeatFileGroup> groups() {
        List<RepeatFileGroup> out = new ArrayList<>();
        BaseRepeatUIActivity host = host();
        if (host == null) {
            return out;
        }
        for (RepeatFileGroup group : host.getGroups()) {
            if (group.fileList.size() > 1 && accepts(group)) {
                out.add(group);
            }
        }
        return out;
    }

    public List<RepeatFileInfo> selectedFiles() {
        List<RepeatFileInfo> out = new ArrayList<>();
        for (RepeatFileGroup group : groups()) {
            for (RepeatFileInfo info : group.fileList) {
                if (info.isSelected) {
                    out.add(info);
                }
            }
        }
        return out;
    }

    /** True when some group of the page has every copy ticked. */
    public boolean hasGroupAllSelected() {
        for (RepeatFileGroup group : groups()) {
            boolean all = true;
            for (RepeatFileInfo info : group.fileList) {
                all &= info.isSelected;
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** Ticks the spare copies and keeps one copy of each group. */
    public void selectSpareCopies() {
        for (RepeatFileGroup group : groups()) {
            for (RepeatFileInfo info : group.fileList) {
                info.isSelected = info.clearType == 2;
            }
        }
        refresh();
    }

    public void refresh() {
        if (listView == null || getContext() == null) {
            return;
        }
        listView.removeAllViews();
        for (RepeatFileGroup group : groups()) {
            TextView title = new TextView(getContext());
            title.setText(getString(R.string.repeat_file_group_title, group.fileList.size(),
                    Formatter.formatFileSize(getContext(), group.fileSize)));
            title.setPadding(32, 24, 32, 8);
            listView.addView(title);
            for (RepeatFileInfo info : group.fileList) {
                CheckBox check = new CheckBox(getContext());
                check.setText(info.filename + "\n" + info.path);
                check.setChecked(info.isSelected);
                check.setOnCheckedChangeListener((b, checked) -> {
                    info.isSelected = checked;
                    BaseRepeatUIActivity host = host();
                    if (host != null) {
                        host.updateButtons();
                    }
                });
                listView.addView(check);
            }
        }
    }

    /** Deletes the ticked copies of this page (through the screen's VIP check). */
    public void clean() {
        BaseRepeatUIActivity host = host();
        if (host != null) {
            host.requestDelete(selectedFiles());
        }
    }
}
