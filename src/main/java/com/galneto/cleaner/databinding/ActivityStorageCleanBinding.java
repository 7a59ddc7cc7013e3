package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.qnqlw.R;

/** View binding of res/layout/activity_storage_clean.xml. */
public final class ActivityStorageCleanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvStorage;

    @NonNull
    public final ProgressBar pbStorage;

    @NonNull
    public final TextView tvAllSize;

    @NonNull
    public final TextView tvScanApk;

    @NonNull
    public final TextView tvScanInfo;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final LinearLayout llWx;

    @NonNull
    public final TextView tvSizeWx;

    @NonNull
    public final ImageView ivLoadingWx;

    @NonNull
    public final ImageView ivSizeWx;

    @NonNull
    public final LinearLayout llQq;

    @NonNull
    public final TextView tvSizeQq;

    @NonNull
    public final ImageView ivLoadingQq;

    @NonNull
    public final ImageView ivSizeQq;

    @NonNull
    public final LinearLayout llApp;

    @NonNull
    public final TextView tvSizeApp;

    @NonNull
    public final ImageView ivLoadingApp;

    @NonNull
    public final ImageView ivSizeApp;

    @NonNull
    public final LinearLayout llPhoto;

    @NonNull
    public final TextView tvSizePhoto;

    @NonNull
    public final ImageView ivLoadingPhoto;

    @NonNull
    public final ImageView ivSizePhoto;

    @NonNull
    public final LinearLayout llVideo;

    @NonNull
    public final TextView tvSizeVideo;

    @NonNull
    public final ImageView ivLoadingVideo;

    @NonNull
    public final ImageView ivSizeVideo;

    @NonNull
    public final LinearLayout llRepeatFiles;

    @NonNull
    public final TextView tvSizeRepeatFiles;

    @NonNull
    public final ImageView ivLoadingRepeatFiles;

    @NonNull
    public final ImageView ivSizeRepeatFiles;

    private ActivityStorageCleanBinding(@NonNull LinearLayout rootView, ImageView ivBack, TextView tvStorage, ProgressBar pbStorage, TextView tvAllSize, TextView tvScanApk, TextView tvScanInfo, TextView tvStart, LinearLayout llWx, TextView tvSizeWx, ImageView ivLoadingWx, ImageView ivSizeWx, LinearLayout llQq, TextView tvSizeQq, ImageView ivLoadingQq, ImageView ivSizeQq, LinearLayout llApp, TextView tvSizeApp, ImageView ivLoadingApp, ImageView ivSizeApp, LinearLayout llPhoto, TextView tvSizePhoto, ImageView ivLoadingPhoto, ImageView ivSizePhoto, LinearLayout llVideo, TextView tvSizeVideo, ImageView ivLoadingVideo, ImageView ivSizeVideo, LinearLayout llRepeatFiles, TextView tvSizeRepeatFiles, ImageView ivLoadingRepeatFiles, ImageView ivSizeRepeatFiles) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvStorage = tvStorage;
        this.pbStorage = pbStorage;
        this.tvAllSize = tvAllSize;
        this.tvScanApk = tvScanApk;
        this.tvScanInfo = tvScanInfo;
        this.tvStart = tvStart;
        this.llWx = llWx;
        this.tvSizeWx = tvSizeWx;
        this.ivLoadingWx = ivLoadingWx;
        this.ivSizeWx = ivSizeWx;
        this.llQq = llQq;
        this.tvSizeQq = tvSizeQq;
        this.ivLoadingQq = ivLoadingQq;
        this.ivSizeQq = ivSizeQq;
        this.llApp = llApp;
        this.tvSizeApp = tvSizeApp;
        this.ivLoadingApp = ivLoadingApp;
        this.ivSizeApp = ivSizeApp;
        this.llPhoto = llPhoto;
        this.tvSizePhoto = tvSizePhoto;
        this.ivLoadingPhoto = ivLoadingPhoto;
        this.ivSizePhoto = ivSizePhoto;
        this.llVideo = llVideo;
        this.tvSizeVideo = tvSizeVideo;
        this.ivLoadingVideo = ivLoadingVideo;
        this.ivSizeVideo = ivSizeVideo;
        this.llRepeatFiles = llRepeatFiles;
        this.tvSizeRepeatFiles = tvSizeRepeatFiles;
        this.ivLoadingRepeatFiles = ivLoadingRepeatFiles;
        this.ivSizeRepeatFiles = ivSizeRepeatFiles;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStorageCleanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStorageCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_storage_clean, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    public static ActivityStorageCleanBinding bind(@NonNull View root) {
        ImageView ivBack = find(root, R.id.iv_back);
        TextView tvStorage = find(root, R.id.tv_storage);
        ProgressBar pbStorage = find(root, R.id.pb_storage);
        TextView tvAllSize = find(root, R.id.tv_all_size);
        TextView tvScanApk = find(root, R.id.tv_scan_apk);
        TextView tvScanInfo = find(root, R.id.tv_scan_info);
        TextView tvStart = find(root, R.id.tv_start);
        LinearLayout llWx = find(root, R.id.ll_wx);
        TextView tvSizeWx = find(root, R.id.tv_size_wx);
        ImageView ivLoadingWx = find(root, R.id.iv_loading_wx);
        ImageView ivSizeWx = find(root, R.id.iv_size_wx);
        LinearLayout llQq = find(root, R.id.ll_qq);
        TextView tvSizeQq = find(root, R.id.tv_size_qq);
        ImageView ivLoadingQq = find(root, R.id.iv_loading_qq);
        ImageView ivSizeQq = find(root, R.id.iv_size_qq);
        LinearLayout llApp = find(root, R.id.ll_app);
        TextView tvSizeApp = find(root, R.id.tv_size_app);
        ImageView ivLoadingApp = find(root, R.id.iv_loading_app);
        ImageView ivSizeApp = find(root, R.id.iv_size_app);
        LinearLayout llPhoto = find(root, R.id.ll_photo);
        TextView tvSizePhoto = find(root, R.id.tv_size_photo);
        ImageView ivLoadingPhoto = find(root, R.id.iv_loading_photo);
        ImageView ivSizePhoto = find(root, R.id.iv_size_photo);
        LinearLayout llVideo = find(root, R.id.ll_video);
        TextView tvSizeVideo = find(root, R.id.tv_size_video);
        ImageView ivLoadingVideo = find(root, R.id.iv_loading_video);
        ImageView ivSizeVideo = find(root, R.id.iv_size_video);
        LinearLayout llRepeatFiles = find(root, R.id.ll_repeat_files);
        TextView tvSizeRepeatFiles = find(root, R.id.tv_size_repeat_files);
        ImageView ivLoadingRepeatFiles = find(root, R.id.iv_loading_repeat_files);
        ImageView ivSizeRepeatFiles = find(root, R.id.iv_size_repeat_files);
        return new ActivityStorageCleanBinding((LinearLayout) root, ivBack, tvStorage, pbStorage, tvAllSize, tvScanApk, tvScanInfo, tvStart, llWx, tvSizeWx, ivLoadingWx, ivSizeWx, llQq, tvSizeQq, ivLoadingQq, ivSizeQq, llApp, tvSizeApp, ivLoadingApp, ivSizeApp, llPhoto, tvSizePhoto, ivLoadingPhoto, ivSizePhoto, llVideo, tvSizeVideo, ivLoadingVideo, ivSizeVideo, llRepeatFiles, tvSizeRepeatFiles, ivLoadingRepeatFiles, ivSizeRepeatFiles);
    }
}
