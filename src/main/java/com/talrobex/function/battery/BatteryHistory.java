package com.talrobex.function.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Battery samples by day ("yyyy-MM-dd"), taken from ACTION_BATTERY_CHANGED intents and kept for
 * seven days in the "battery_history" preferences file. A sample is skipped when the last one of
 * the day is under ten minutes old and shows the same level and charge state.
 */
public final class BatteryHistory {

    public static final long MIN_GAP_MS = 10 * 60 * 1000L;
    public static final int KEEP_DAYS = 7;

    private static final String FILE = "battery_history";

    public static final class Sample {
        public final long time;
        public final int level;
        public final float temperature;
        public final int voltage;
        public final boolean charging;

        public Sample(long time, int level, float temperature, int voltage, boolean charging) {
            this.time = time;
            this.level = level;
            this.temperature = temperature;
            this.voltage = voltage;
            this.charging = charging;
        }
    }

    private BatteryHistory() {
    }

    public static String dayOf(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /** The current sticky battery intent, or null when the system has none. */
    public static Intent currentBatteryIntent(Context context) {
        return context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** The sample a battery intent describes: level in percent, temperature in °C, voltage in mV. */
    public static Sample fromIntent(Intent intent, long time) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int percent = level < 0 || scale <= 0 ? -1 : Math.round(level * 100f / scale);
        float temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        return new Sample(time, percent, temperature, voltage, charging);
    }

    /** Stores the sample of a battery intent; returns false when it was skipped. */
    public static synchronized boolean record(Context context, Intent batteryIntent) {
        if (batteryIntent == null) {
            return false;
        }
        Sample sample = fromIntent(batteryIntent, System.currentTimeMillis());
        if (sample.level < 0) {
            return false;
        }
        SharedPreferences prefs = prefs(context);
        String day = dayOf(sample.time);
        List<Sample> samples = getSamples(context, day);
        if (!samples.isEmpty()) {
            Sample last = samples.get(samples.size() - 1);
            if (sample.time - last.time < MIN_GAP_MS && last.level == sample.level && last.charging == sample.charging) {
                return false;
            }
        }
        samples.add(sample);
        prefs.edit().putString(day, toJson(samples)).apply();
        SharedPreferences.Editor editor = prefs.edit();
        List<String> days = getDays(context);
        for (int i = KEEP_DAYS; i < days.size(); i++) {
            editor.remove(days.get(i));
        }
        editor.apply();
        return true;
    }

    /** The days with samples, newest first. */
    public static List<String> getDays(Context context) {
        List<String> days = new ArrayList<>(prefs(context).getAll().keySet());
        Collections.sort(days, Collections.reverseOrder());
        return days;
    }

    public static List<Sample> getSamples(Context context, String day) {
        List<Sample> samples = new ArrayList<>();
        String json = prefs(context).getString(day, null);
        if (json == null) {
            return samples;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                samples.add(new Sample(o.getLong("t"), o.getInt("level"), (float) o.getDouble("temp"),
                        o.getInt("volt"), o.getBoolean("charging")));
            }
        } catch (JSONException ignored) {
        }
        return samples;
    }

    private static String toJson(List<Sample> samples) {
        JSONArray array = new JSONArray();
        try {
            for (Sample s : samples) {
                array.put(new JSONObject().put("t", s.time).put("level", s.level).put("temp", (double) s.temperature)
                        .put("volt", s.voltage).put("charging", s.charging));
            }
        } catch (JSONException ignored) {
        }
        return array.toString();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
