package com.galneto.cleaner.business.adware;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.qnqlw.R;

import java.util.ArrayList;
import java.util.List;

import app.adware.AdWareItem;

/**
 * Rows of the adware list: risky installed apps with an uninstall button, and at most one native
 * ad row (view type AD) at the top.
 */
public final class AdWareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<AdWareItem> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == AdWareItem.AD) {
            return new AdHolder(inflater.inflate(R.layout.item_ad_ware_ad, parent, false));
        }
        return new AppHolder(inflater.inflate(R.layout.item_ad_ware_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AdWareItem item = items.get(position);
        if (holder instanceof AdHolder) {
            FrameLayout container = ((AdHolder) holder).container;
            container.removeAllViews();
            View adView = item.ad == null ? null : item.ad.getAdView();
            if (adView != null) {
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                container.addView(adView);
            }
            return;
        }
        AppHolder appHolder = (AppHolder) holder;
        Context context = holder.itemView.getContext();
        appHolder.title.setText(item.title);
        appHolder.description.setText(item.description);
        appHolder.reason.setText(item.action);
        appHolder.reason.setVisibility(TextUtils.isEmpty(item.action) ? View.GONE : View.VISIBLE);
        Drawable icon = item.icon;
        if (icon == null) {
            try {
                icon = context.getPackageManager().getApplicationIcon(item.packageName);
                item.icon = icon;
            } catch (PackageManager.NameNotFoundException e) {
                icon = null;
            }
        }
        if (icon != null) {
            appHolder.icon.setImageDrawable(icon);
        } else {
            appHolder.icon.setImageResource(android.R.drawable.sym_def_app_icon);
        }
        appHolder.uninstall.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + item.packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent);
        });
    }

    static final class AppHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView description;
        final TextView reason;
        final TextView uninstall;

        AppHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_ad_ware_icon);
            title = itemView.findViewById(R.id.tv_ad_ware_name);
            description = itemView.findViewById(R.id.tv_ad_ware_install_time);
            reason = itemView.findViewById(R.id.tv_ad_ware_reason);
            uninstall = itemView.findViewById(R.id.tv_ad_ware_uninstall);
        }
    }

    static final class AdHolder extends RecyclerView.ViewHolder {
        final FrameLayout container;

        AdHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.fl_ad_ware_ad);
        }
    }
}
