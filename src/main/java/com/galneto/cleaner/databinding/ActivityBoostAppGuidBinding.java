package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.qnqlw.R;

/** View binding of res/layout/activity_boost_app_guid.xml. */
public final class ActivityBoostAppGuidBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView before;
    @NonNull
    public final ImageView after;
    @NonNull
    public final ProgressBar guideBoostAppVs1Progress;
    @NonNull
    public final ProgressBar guideBoostAppVs2Progress;
    @NonNull
    public final TextView guideBoostAppCount;
    @NonNull
    public final TextView guideBoostAppCountDetails;
    @NonNull
    public final Button vipBoostBtn;

    private ActivityBoostAppGuidBinding(@NonNull LinearLayout rootView, @NonNull ImageView before, @NonNull ImageView after,
                                        @NonNull ProgressBar vs1, @NonNull ProgressBar vs2, @NonNull TextView count,
                                        @NonNull TextView countDetails, @NonNull Button vipBoostBtn) {
        this.rootView = rootView;
        this.before = before;
        this.after = after;
        this.guideBoostAppVs1Progress = vs1;
        this.guideBoostAppVs2Progress = vs2;
        this.guideBoostAppCount = count;
        this.guideBoostAppCountDetails = countDetails;
        this.vipBoostBtn = vipBoostBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBoostAppGuidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBoostAppGuidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_boost_app_guid, parent, false);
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
    public static ActivityBoostAppGuidBinding bind(@NonNull View root) {
        return new ActivityBoostAppGuidBinding((LinearLayout) root, find(root, R.id.before), find(root, R.id.after),
                find(root, R.id.guide_boost_app_vs1_progress), find(root, R.id.guide_boost_app_vs2_progress),
                find(root, R.id.guide_boost_app_count), find(root, R.id.guide_boost_app_count_details),
                find(root, R.id.vip_boost_btn));
    }
}
