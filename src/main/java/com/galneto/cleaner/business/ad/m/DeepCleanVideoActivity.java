package com.galneto.cleaner.business.ad.m;

import android.content.Intent;

import com.galneto.cleaner.business.battery.activity.PowerSavingActivity;
import com.galneto.cleaner.business.m.CoinVideoActivity;

import prefs.PrefStore;

/**
 * Unlocks power saving with a reward video (position in extra_ad_pos): after the reward the
 * unlock time is kept for a day and power saving opens.
 */
public class DeepCleanVideoActivity extends CoinVideoActivity {

    @Override
    public void onRewardResult(boolean success) {
        if (success) {
            PrefStore.putLong("sp_last_power_save_unlock_time", System.currentTimeMillis(), null);
            startActivity(new Intent(this, PowerSavingActivity.class));
        }
    }
}
