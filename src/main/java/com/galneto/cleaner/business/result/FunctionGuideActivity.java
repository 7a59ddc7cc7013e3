package com.galneto.cleaner.business.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;

import java.util.Calendar;

import app.result.listeners.FunctionGuideBackClickListener;
import app.result.listeners.FunctionGuideItemClickListener;
import guide.GuideStateChecker;
import prefs.PrefStore;
import stats.Analytics;

/**
 * Suggests the next feature after a result page: 10001 usage access, 10002 cooling, 10003
 * speed-up, 10004 notification clean. Each start counts towards today's guides
 * ("sp_key_function_guide_time" = count * 1000 + day of year).
 */
public class FunctionGuideActivity extends BaseFrameActivity {

    public static final String KEY_GUIDE_TIME = "sp_key_function_guide_time";

    public int guideType;
    public Bundle extras;

    public static void start(Activity activity, int guideType, Bundle extras) {
        recordShown();
        // The first-run guide has now led on to cooling; later result pages stop offering it.
        if (guideType == 10002 && extras != null && extras.getBoolean("extra_clean_guide", false)) {
            GuideStateChecker.markDone();
        }
        Intent intent = new Intent(activity, FunctionGuideActivity.class).putExtra("guide_type", guideType);
        if (extras != null) {
            intent.putExtra("guide_extras", extras);
        }
        activity.startActivity(intent);
    }

    /** Adds one to today's count of guides, starting again on a new day. */
    public static void recordShown() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int record = PrefStore.getInt(KEY_GUIDE_TIME, 0, null);
        int count = record % 1000 == today ? record / 1000 : 0;
        PrefStore.putInt(KEY_GUIDE_TIME, (count + 1) * 1000 + today, null);
    }

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        guideType = getIntent().getIntExtra("guide_type", 0);
        extras = getIntent().getBundleExtra("guide_extras");
        if (extras == null) {
            extras = new Bundle();
        }
        setContentView(R.layout.activity_function_guide);
        TextView title = findViewById(R.id.guide_title);
        TextView desc = findViewById(R.id.guide_desc);
        ImageView icon = findViewById(R.id.guide_icon);
        TextView button = findViewById(R.id.guide_button);
        switch (guideType) {
            case 10001:
                title.setText(R.string.function_guide_usage_title);
                desc.setText(R.string.function_guide_usage_desc);
                button.setText(R.string.function_guide_usage_button);
                icon.setImageResource(R.drawable.icon_all_clean);
                Analytics.getInstance().logEvent("function_guide", "android8_show");
                break;
            case 10002:
                title.setText(R.string.function_guide_cooling_title);
                desc.setText(R.string.function_guide_cooling_desc);
                button.setText(R.string.function_guide_cooling_button);
                icon.setImageResource(R.drawable.icon_temp_clean);
                Analytics.getInstance().logEvent("function_guide", "cooling_show");
                break;
            case 10003:
                title.setText(R.string.function_guide_speed_title);
                desc.setText(R.string.function_guide_speed_desc);
                button.setText(R.string.function_guide_speed_button);
                icon.setImageResource(R.drawable.icon_phone_clean);
                Analytics.getInstance().logEvent("function_guide", "speed_show");
                break;
            case 10004:
                title.setText(R.string.function_guide_push_title);
                desc.setText(R.string.function_guide_push_desc);
                button.setText(R.string.function_guide_push_button);
                icon.setImageResource(R.drawable.icon_bug_clean);
                Analytics.getInstance().logEvent("function_guide", "pushclean_show");
                break;
            default:
                finish();
                return;
        }
        button.setOnClickListener(new FunctionGuideItemClickListener(this));
        findViewById(R.id.guide_close).setOnClickListener(new FunctionGuideBackClickListener(this));
    }
}
