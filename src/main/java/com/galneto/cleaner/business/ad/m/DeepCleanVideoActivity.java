package com.galneto.cleaner.business.ad.m;

import android.content.Intent;

import com.galneto.cleaner.business.battery.activity.PowerSavingActivity;
import com.galneto.cleaner.business.clean.DeepClearActivity;
import com.galneto.cleaner.business.m.CoinVideoActivity;

import app.common.CoroutineUtils;
import prefs.PrefStore;

/**
 * Unlock video of a feature (extra_ad_pos "unlock_power_save_ad" or "unlock_deep_clean_ad"): a
 * watched video unlocks the feature for a day and opens it.
 */
public class DeepCleanVideoActivity extends CoinVideoActivity {

    @Override
    public void onVideoResult(boolean success) {
        if (!success) {
            return;
        }
        String pos = getIntent().getStringExtra(CoinVideoActivity.EXTRA_AD_POS);
        Intent next;
        if ("unlock_power_save_ad".equals(pos)) {
            PrefStore.putLong("sp_last_power_save_unlock_time", System.currentTimeMillis(), null);
            next = new Intent(CoroutineUtils.appContext, PowerSavingActivity.class);
        } else {
            PrefStore.putLong("sp_last_deep_clean_unlock_time", System.currentTimeMillis(), null);
            next = DeepClearActivity.createIntent();
        }
        startActivity(next.putExtras(getIntent()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
