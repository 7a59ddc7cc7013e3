/*
 * Hosts the fast-trash details fragment. When the confirmation result comes back, it runs the
 * pending clean, records statistics and shows the front ad. The result page is opened through
 * onFinish2, either from the controller's finish callback or directly when no controller exists,
 * using the static showResult.
 */
package com.galneto.cleaner.business.clean;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.TrashListHost;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralrobex.sdk.trash.FastTrashDetailsFragment;
import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity;
import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;

import app.ads2.AdLoaderController;
import app.adsdk.AdPreloader;
import stats.Analytics;
import app.cooling.CleanCooldown;
import task.TaskFinisher;
import usage.CoolingDelay;

public class FastCleanDetailsActivity extends BaseFrameActivity implements AdLoaderController.AdFinishCallback {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Sent as extra_trash_size; a value of 0 or less becomes -1 in showResult.
     */
    public long trashSize = DEFAULT_VALUE;

    /**
     * Run once the details result is confirmed; skipped when null.
     */
    public TaskFinisher pendingAction;

    public AdLoaderController frontAdController;

    @Override
    public final void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_clean_details);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fr_fast_trash);
        // The list host is set only when the fragment is a FastTrashDetailsFragment; any other
        // fragment is left untouched.
        if (fragment instanceof FastTrashDetailsFragment) {
            ((FastTrashDetailsFragment) fragment).listHost = new TrashListHost(this, 1);
        }

        frontAdController = new AdLoaderController(this, "fast_clean_complete_front_ad", "fastclean_ad", "clean_done");
        frontAdController.setFinishCallback(this);
        frontAdController.positionIndex = 0;
        frontAdController.positionCount = 11;
        // Starts loading through the controller's adLoader directly, rather than calling preload
        // as the other clean screens do.
        frontAdController.adLoader.loadAd();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 123 with result code 1000 is acted on; any other result leaves the
        // screen open.
        if (requestCode == 123) {
            if (resultCode == 1000) {
                if (pendingAction != null) {
                    pendingAction.run();
                }
                Analytics.getInstance().event("fast_clean", "details_clean");
                // The fast-trash time is marked even when pendingAction was null.
                CleanCooldown.markFastTrashTime();
                if (frontAdController != null) {
                    frontAdController.showAd();
                } else {
                    onFinish2();
                }
            }
        }
    }

    @Override
    public final void onFinish2() {
        // finish runs after the result page is started, so this screen is not left beneath it.
        showResult(this, trashSize);
        finish();
    }

    public static void showResult(Activity context, long trashSize) {
        // Example: trashSize 0 becomes -1 and logs notrash_animation, while 2048 is kept and logs
        // clean_animation.
        if (trashSize <= 0) {
            trashSize = -1;
            Analytics.getInstance().event("fast_clean", "notrash_animation");
        } else {
            Analytics.getInstance().event("fast_clean", "clean_animation");
        }
        AdPreloader.preloadAds();
        CoolingDelay.record(11);
        Bundle bundle = new Bundle();
        bundle.putLong("extra_trash_size", trashSize);
        // Page type 11 matches positionCount 11 and CoolingDelay.record(11) here.
        bundle.putInt("extra_page_type", 11);
        Intent intent = CommonResultAnimActivity.createIntent(context, bundle);
        context.startActivity(intent);
    }

    @Override
    public final void onDestroy() {
        if (frontAdController != null) {
            frontAdController.destroy();
            frontAdController = null;
        }
        super.onDestroy();
    }
}
