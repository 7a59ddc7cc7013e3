package com.dalberex.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalberex.calendar.R;
import com.talrobex.framework.view.NaviBar;

public final class ActivityFestivalInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NaviBar naviBar;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView date;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView more;

    private ActivityFestivalInfoBinding(@NonNull LinearLayout rootView, @NonNull NaviBar naviBar,
            @NonNull TextView name, @NonNull TextView date, @NonNull RecyclerView recycler,
            @NonNull TextView more) {
        this.rootView = rootView;
        this.naviBar = naviBar;
        this.name = name;
        this.date = date;
        this.recycler = recycler;
        this.more = more;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFestivalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFestivalInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_festival_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFestivalInfoBinding bind(@NonNull View rootView) {
        NaviBar naviBar = rootView.findViewById(R.id.navi_bar);
        TextView name = rootView.findViewById(R.id.name);
        TextView date = rootView.findViewById(R.id.date);
        RecyclerView recycler = rootView.findViewById(R.id.recycler);
        TextView more = rootView.findViewById(R.id.more);
        if (naviBar == null || name == null || date == null || recycler == null || more == null) {
            throw new NullPointerException("Missing required view in activity_festival_info");
        }
        return new ActivityFestivalInfoBinding((LinearLayout) rootView, naviBar, name, date, recycler, more);
    }
}
