/*
 * Handles one click on the storage-clean screen according to the action code fixed at
 * construction. Code 0 launches the cleaner screen from QQCleanActivity through FeatureLauncher
 * and logs a click event. Any other code logs a close event and finishes the activity.
 */
package app.storage.scan;

import android.view.View;

import com.galneto.cleaner.business.clean.QQCleanActivity;
import com.galneto.cleaner.home.clean.StorageCleanActivity;
import com.galneto.qnqlw.R;

import java.util.Arrays;

import feature.FeatureLauncher;
import stats.Analytics;

public final class StorageCleanActionClickListener implements View.OnClickListener {
    public final int action;
    public final StorageCleanActivity activity;

    public StorageCleanActionClickListener(StorageCleanActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched; every other value, negative ones included, takes the close branch.
        switch (this.action) {
            case 0: {
                StorageCleanActivity activity = this.activity;
                StorageCleanActivity.IntentFactory intentFactory = StorageCleanActivity.IntentFactory;
                // The activity's resultLauncher and a string resource are passed along with the
                // intent, so the launch stays tied to this StorageCleanActivity.
                FeatureLauncher.Companion.start(activity, QQCleanActivity.createIntent(), "QQ", false,
                          activity.getString(R.string.dont_exit_qq), activity.resultLauncher);
                Analytics analytics = Analytics.getInstance();
                // Yields clean_space_click_[label] from the one-element array; copyOf only
                // duplicates that array before it is used as the varargs.
                String event = String.format("clean_space_click_[%s]", Arrays.copyOf(new Object[]{"QQ清理"}, 1));
                analytics.onEvent("clean_space", event);
                break;
            }
            default: {
                StorageCleanActivity activity = this.activity;
                StorageCleanActivity.IntentFactory intentFactory = StorageCleanActivity.IntentFactory;
                // Logged before finish so the close event is recorded while the activity still
                // exists.
                Analytics.getInstance().onEvent("clean_space", "clean_space_close");
                activity.finish();
                break;
            }
        }
    }
}
