package com.ralrobex.sdk.wxqq;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qihoo.cleandroid.cleanwx.sdk.ChatClean;
import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.cleanwx.sdk.model.FileInfo;
import com.ralrobex.sdk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import task.TaskFinisher;

/**
 * One age tab of the detail page: the kind's files of that age with a tick each, and a delete
 * button for the ticked ones.
 */
public class DetailTabFragment extends Fragment {
    public static final int TAB_WEEK = 0, TAB_MONTH = 1, TAB_OLDER = 2;
    private static final String ARG_TAB = "tab";
    private static final long WEEK = 7 * DateUtils.DAY_IN_MILLIS;
    private static final long MONTH = 30 * DateUtils.DAY_IN_MILLIS;

    public int tab;
    public LinearLayout fileList;
    public TextView emptyView;
    public final List<FileInfo> checked = new ArrayList<>();

    public static DetailTabFragment newInstance(int tab) {
        DetailTabFragment fragment = new DetailTabFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAB, tab);
        fragment.setArguments(args);
        return fragment;
    }

    /** Which tab a file last changed at modifyTime belongs in. */
    public static int tabOf(long modifyTime, long now) {
        long age = now - modifyTime;
        if (age <= WEEK) {
            return TAB_WEEK;
        }
        return age <= MONTH ? TAB_MONTH : TAB_OLDER;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        tab = requireArguments().getInt(ARG_TAB);
        View view = inflater.inflate(R.layout.vq_fragment_detail_tab, container, false);
        fileList = view.findViewById(R.id.ll_tab_files);
        emptyView = view.findViewById(R.id.tv_tab_empty);
        view.findViewById(R.id.btn_tab_delete).setOnClickListener(v -> requestDelete());
        showFiles();
        return view;
    }

    public BaseSpecialCleanDetailTabActivity host() {
        return (BaseSpecialCleanDetailTabActivity) requireActivity();
    }

    public List<FileInfo> tabFiles() {
        List<FileInfo> files = new ArrayList<>();
        CategoryInfo category = host().getCategory();
        if (category != null) {
            long now = System.currentTimeMillis();
            for (FileInfo f : category.fileList) {
                if (tabOf(f.modifyTime, now) == tab) {
                    files.add(f);
                }
            }
        }
        return files;
    }

    public void showFiles() {
        fileList.removeAllViews();
        checked.clear();
        List<FileInfo> files = tabFiles();
        for (FileInfo f : files) {
            CheckBox check = new CheckBox(requireContext());
            check.setText(new File(f.path).getName() + "  " + Formatter.formatFileSize(requireContext(), f.size));
            check.setOnCheckedChangeListener((b, isChecked) -> {
                if (isChecked) {
                    checked.add(f);
                } else {
                    checked.remove(f);
                }
            });
            fileList.addView(check);
        }
        emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void requestDelete() {
        if (checked.isEmpty()) {
            Toast.makeText(requireContext(), R.string.chat_clean_select_first, Toast.LENGTH_SHORT).show();
            return;
        }
        host().beforeClean(new CleanTask(this, new ArrayList<>(checked)).callback);
    }

    /** Deleting the ticked files of one tab; the page runs it through its callback. */
    public static class CleanTask {
        public final DetailTabFragment fragment;
        public final List<FileInfo> files;
        public final FinishCallback callback = new FinishCallback(this);

        public CleanTask(DetailTabFragment fragment, List<FileInfo> files) {
            this.fragment = fragment;
            this.files = files;
        }

        public void run() {
            ChatClean chatClean = fragment.host().chatClean;
            chatClean.clear(files, new ChatClean.ICallbackClear() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int total, int progress, FileInfo file) {
                }

                @Override
                public void onFinish(long size, long count) {
                    if (fragment.isAdded() && fragment.getView() != null) {
                        fragment.showFiles();
                    }
                }
            });
        }

        /** Lets the clean go on. */
        public static class FinishCallback implements TaskFinisher {
            public final CleanTask task;

            public FinishCallback(CleanTask task) {
                this.task = task;
            }

            @Override
            public void onFinish() {
                task.run();
            }
        }
    }
}
