package com.galneto.cleaner.business.clean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.adsdk.AdPreloader;
import app.ads2.AdLoaderController;
import app.callbacks.ActionInvoker;
import app.callbacks.RouteClickListener;
import app.clean.actions.CancelClickLogger;
import app.clean.actions.DeleteCloseClickLogger;
import app.clean.actions.EmptyClickListener;
import app.clean.actions.RepeatCleanClickListener;
import app.common.CoroutineUtils;
import app.adware.ClickDispatcher;
import app.dialog3.ConfirmDialog;

import com.ralrobex.sdk.repeat.BaseRepeatActivity;
import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity;
import com.galneto.cleaner.home.MainActivity;
import com.galneto.qnqlw.R;

import stats.Analytics;

import base.BaseDialog;

import task.TaskFinisher;

import prefs.PrefStore;

import vip.VipEnvironment;

import usage.CoolingDelay;

import scan.CleanResult;

import config.PositionConfig;

public class RepeatCleanActivity extends BaseRepeatActivity implements AdLoaderController.AdFinishCallback {
    public final static int DEFAULT_INT = 0;
    public AdLoaderController completeAd;
    public int repeatGroup = 0;
    public long trashSize = 0;
    public final FinishReceiver finishReceiver = new FinishReceiver();
    public ConfirmDialog exitDialog;

    @Override
    public void showDeleteAllDialog() {
        ConfirmDialog.Params params = new ConfirmDialog.Params();
        params.cancelable = true;
        params.message = getString(R.string.repeat_file_delete_all_content);
        params.cancelTextRes = R.string.repeat_delete_cancel;
        params.confirmTextRes = R.string.repeat_delete_confirm;
        params.cancelListener = DeleteCloseClickLogger.INSTANCE;
        params.confirmListener = new ClickDispatcher(this, 1);
        new ConfirmDialog(this, params).show();
        Analytics.getInstance().onEvent("files", "delete_tankuang_show");
    }

    @Override
    public void showDeleteConfirmDialog(int count) {
        ConfirmDialog.Params params = new ConfirmDialog.Params();
        params.cancelable = true;
        params.message = getString(R.string.repeat_file_clean_dialog_title, count);
        params.cancelTextRes = R.string.repeat_delete_cancel;
        params.confirmTextRes = R.string.repeat_delete_confirm;
        params.cancelListener = CancelClickLogger.INSTANCE;
        params.confirmListener = new RouteClickListener(this, 1);
        new ConfirmDialog(this, params).show();
    }

    @Override
    public void showExitDialog() {
        ConfirmDialog.Params params = new ConfirmDialog.Params();
        params.cancelable = true;
        params.messageRes = R.string.repeat_file_exit_dialog_title;
        params.cancelTextRes = R.string.repeat_scan_cancel;
        params.confirmTextRes = R.string.repeat_scan_continue;
        params.cancelListener = new RepeatCleanClickListener(this, 1);
        exitDialog = new ConfirmDialog(this, params);
        exitDialog.show();
    }

    @Override
    public void dismissExitDialog() {
        BaseDialog dialog = exitDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDeleteStart() {
        super.onDeleteStart();
        CoolingDelay.record(14);
        completeAd = new AdLoaderController(this, "repeat_file_clean_complete_front_ad", "", "");
        completeAd.setFinishCallback(this);
        completeAd.preload();
    }

    @Override
    public void onDeleteFinished(CleanResult result) {
        repeatGroup = result.groupCount;
        trashSize = result.trashSize;
        if (completeAd != null) {
            if (!completeAd.preloadFirstAd()) {
                showResultPage();
            }
        } else {
            showResultPage();
        }
    }

    @Override
    public void showCheckAllDialog() {
        ConfirmDialog.Params params = new ConfirmDialog.Params();
        params.cancelable = true;
        params.message = getString(R.string.repeat_file_check_all_content);
        params.cancelTextRes = R.string.repeat_check_cancel;
        params.confirmTextRes = R.string.repeat_check_confirm;
        params.cancelListener = EmptyClickListener.INSTANCE;
        params.confirmListener = new RepeatCleanClickListener(this, 0);
        new ConfirmDialog(this, params).show();
    }

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        AdPreloader.preloadAds();
        Analytics.getInstance().onEvent("files", "start_scan");
        Analytics.getInstance().onEvent("fastclean_ad", "scan_page_show");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(finishReceiver, new IntentFilter("com.talrobex.benchmark.business.clear.ui.repeatactivity.finish"));
    }

    @Override
    public void checkVipForDelete(TaskFinisher runner) {
        VipEnvironment.INSTANCE.requireVip(this, PositionConfig.VIP_POSITION, new ActionInvoker(runner, 1));
    }

    @Override
    public void onFinish2() {
        showResultPage();
    }


    private class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            RepeatCleanActivity.this.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(finishReceiver);
        if (completeAd != null) {
            completeAd.destroy();
        }
    }

    public static Intent buildApplyPermissionIntent(Context context) {
        return new Intent(CoroutineUtils.appInstance, ApplyPermissionActivity.class)
                .putExtra("extra_key_jump", new Intent(context, RepeatCleanActivity.class))
                .putExtra("extra_key_jump_back", MainActivity.newIntent());
    }

    public void showResultPage() {
        PrefStore.putBoolean("isUserRepeat", true, null);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_repeat_file_group", repeatGroup);
        bundle.putLong("extra_repeat_file_trash_size", trashSize);
        bundle.putInt("extra_page_type", 14);
        bundle.putString("extra_stat_prefix", "clean_done");
        startActivity(CommonResultAnimActivity.createIntent(this, bundle));
        finish();
    }
}
