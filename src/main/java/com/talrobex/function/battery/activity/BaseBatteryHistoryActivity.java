package com.talrobex.function.battery.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.battery.BatteryHistory;

import java.util.List;

/**
 * Battery history: one row per recorded day with its sample count and level range. timeView holds
 * the chosen day (today at first); tapping a row chooses that day and opens its detail.
 */
public abstract class BaseBatteryHistoryActivity extends BaseFrameActivity {

    public TextView timeView;
    public TextView summaryView;
    public LinearLayout dayList;

    public abstract void openHistoryDetail();

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_history);
        NaviBar naviBar = findViewById(R.id.battery_history_navi);
        naviBar.setTitle(getString(R.string.battery_history_title));
        timeView = findViewById(R.id.battery_history_time);
        summaryView = findViewById(R.id.battery_history_summary);
        dayList = findViewById(R.id.battery_history_days);
        // The page samples the battery itself, so today has at least the level seen now.
        BatteryHistory.record(this, BatteryHistory.currentBatteryIntent(this));
        String today = BatteryHistory.dayOf(System.currentTimeMillis());
        timeView.setText(today);
        summaryView.setText(describe(today));
        timeView.setOnClickListener(v -> openHistoryDetail());
        for (String day : BatteryHistory.getDays(this)) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_battery_history_day, dayList, false);
            row.setText(day + "  " + describe(day));
            row.setOnClickListener(new DayClick(day));
            dayList.addView(row);
        }
    }

    /** "N samples, a%–b%" for a day. */
    public String describe(String day) {
        List<BatteryHistory.Sample> samples = BatteryHistory.getSamples(this, day);
        if (samples.isEmpty()) {
            return getString(R.string.battery_history_empty);
        }
        int min = 100;
        int max = 0;
        for (BatteryHistory.Sample s : samples) {
            min = Math.min(min, s.level);
            max = Math.max(max, s.level);
        }
        return getString(R.string.battery_history_day_summary, samples.size(), min, max);
    }

    private final class DayClick implements View.OnClickListener {
        private final String day;

        DayClick(String day) {
            this.day = day;
        }

        @Override
        public void onClick(View v) {
            timeView.setText(day);
            openHistoryDetail();
        }
    }
}
