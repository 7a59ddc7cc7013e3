/*
 * Handles a click on the storage-clean screen by action code. Code 0 launches the permission
 * intent of WxCleanActivity through FeatureLauncher and logs a click event. Any other code starts
 * StorageCleanVipLaunch as a coroutine in the activity's lifecycle scope.
 */
package app.storage.scan;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.galneto.cleaner.business.clean.WxCleanActivity;
import com.galneto.cleaner.home.clean.StorageCleanActivity;
import com.galneto.cleaner.home.clean.StorageCleanVipLaunch;

import java.util.Arrays;

import coroutine.CoroutineBuilders;
import feature.FeatureLauncher;
import stats.Analytics;

public final class StorageCleanWxClickListener implements View.OnClickListener {
    public final int action;
    public final StorageCleanActivity activity;

    public StorageCleanWxClickListener(StorageCleanActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched; every other value takes the coroutine branch.
        switch (this.action) {
            case 0: {
                StorageCleanActivity activity = this.activity;
                StorageCleanActivity.IntentFactory intentFactory = StorageCleanActivity.IntentFactory;
                // Unlike the other storage-clean listener, this calls launch rather than start,
                // passes the activity twice, passes true instead of false and passes no message
                // string.
                FeatureLauncher.Companion.launch(activity, activity, WxCleanActivity.createPermissionIntent(), "wechat", true, null, activity.resultLauncher, 16, null);
                Analytics analytics = Analytics.getInstance();
                // Builds clean_space_click_[label] the same way as the other storage-clean
                // listener, so both events share one name pattern.
                String event = String.format("clean_space_click_[%s]", Arrays.copyOf(new Object[]{"微信清理"}, 1));
                analytics.onEvent("clean_space", event);
                break;
            }
            default: {
                StorageCleanActivity activity = this.activity;
                StorageCleanActivity.IntentFactory intentFactory = StorageCleanActivity.IntentFactory;
                // Because the coroutine runs in the activity's lifecycle scope, it is tied to that
                // activity's lifecycle. No analytics event is sent on this branch.
                CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, new StorageCleanVipLaunch(activity, null), 3);
                break;
            }
        }
    }
}
