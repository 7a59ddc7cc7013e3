package com.galneto.cleaner.business.clean.cooling;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import app.cooling2.CoolingSettingBackListener;
import prefs.PrefStore;

/**
 * Auto-cooling settings: the switch, the temperature at which the phone is cooled
 * ("auto_cooling_threshold_switch" and "auto_cooling_threshold_value", read by AutoCoolingTask),
 * and the apps the cooling keeps running.
 */
public class AutoCoolingSettingActivity extends BaseFrameActivity {
    public static final String KEY_SWITCH = "auto_cooling_threshold_switch";
    public static final String KEY_THRESHOLD = "auto_cooling_threshold_value";
    public static final int DEFAULT_THRESHOLD = 35;
    public static final int MIN_THRESHOLD = 30;
    public static final int MAX_THRESHOLD = 50;

    public CompoundButton switchView;
    public SeekBar thresholdView;
    public TextView thresholdText;

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_cooling_setting);
        ((NaviBar) findViewById(R.id.auto_cooling_navibar)).setListener(new CoolingSettingBackListener(this));
        switchView = findViewById(R.id.auto_cooling_switch);
        thresholdView = findViewById(R.id.auto_cooling_threshold_seek);
        thresholdText = findViewById(R.id.auto_cooling_threshold_text);

        switchView.setChecked(PrefStore.getBoolean(KEY_SWITCH, false, null));
        switchView.setOnCheckedChangeListener((b, checked) -> PrefStore.putBoolean(KEY_SWITCH, checked, null));

        int threshold = PrefStore.getInt(KEY_THRESHOLD, DEFAULT_THRESHOLD, null);
        thresholdView.setMax(MAX_THRESHOLD - MIN_THRESHOLD);
        thresholdView.setProgress(threshold - MIN_THRESHOLD);
        thresholdText.setText(getString(R.string.auto_cooling_threshold, threshold));
        thresholdView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int value = MIN_THRESHOLD + progress;
                thresholdText.setText(getString(R.string.auto_cooling_threshold, value));
                PrefStore.putInt(KEY_THRESHOLD, value, null);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        CoolingAppManager manager = CoolingAppManager.getInstance();
        manager.loadItems();
        RecyclerView list = findViewById(R.id.auto_cooling_apps);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.boost_item_app, parent, false);
                return new RecyclerView.ViewHolder(v) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                CoolingAppManager.AppItem item = manager.items.get(position);
                View v = holder.itemView;
                ((TextView) v.findViewById(R.id.boost_app_name)).setText(item.label);
                try {
                    v.<android.widget.ImageView>findViewById(R.id.boost_app_icon)
                            .setImageDrawable(getPackageManager().getApplicationIcon(item.packageName));
                } catch (Exception ignore) {
                }
                CheckBox check = v.findViewById(R.id.boost_app_check);
                check.setOnCheckedChangeListener(null);
                check.setChecked(item.selected);
                check.setOnCheckedChangeListener((b, checked) -> manager.setSelected(item, checked));
            }

            @Override
            public int getItemCount() {
                return manager.items.size();
            }
        });
    }
}
