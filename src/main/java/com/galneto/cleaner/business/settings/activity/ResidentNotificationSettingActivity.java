package com.galneto.cleaner.business.settings.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;

import app.adware.ClickDispatcher;
import async.WeatherNotificationState;

/**
 * Settings of the resident notification (from settings "push" and the battery page): the weather
 * line switch; a tap flips it (ClickDispatcher case 2) and refreshes the notification.
 */
public class ResidentNotificationSettingActivity extends BaseFrameActivity {

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_resident_notification_setting);
        RecyclerView list = findViewById(R.id.setting_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new SettingAdapter());
    }

    public static final class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.WeatherHolder> {

        @NonNull
        @Override
        public WeatherHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WeatherHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_resident_weather, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull WeatherHolder holder, int position) {
            holder.switchIcon.setImageResource(WeatherNotificationState.isEnabled() ? R.drawable.on : R.drawable.off);
            holder.itemView.setOnClickListener(new ClickDispatcher(holder, 2));
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        public static final class WeatherHolder extends RecyclerView.ViewHolder {
            public final ImageView switchIcon;

            public WeatherHolder(View itemView) {
                super(itemView);
                switchIcon = itemView.findViewById(R.id.switch_icon);
            }
        }
    }
}
