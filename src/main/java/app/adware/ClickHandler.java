/*
 * Routes view clicks for many unrelated screens through one listener, choosing the action by the
 * kind number given at construction. Each kind casts target to a different type, so kind and
 * target must be paired correctly or the cast fails at click time. The actions toggle list
 * visibility, run confirm callbacks, open VIP pages, dismiss dialogs, log analytics events, start
 * a test ad load, or confirm photo and video clearing after checking the selection.
 */
package app.adware;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.cleaner.business.safe.DangerAppPopupActivity;
import com.galneto.cleaner.business.vip.clean.boost.BoostAppActivity;
import com.galneto.cleaner.business.vip.ui.activity.VipPayGuideActivity;
import com.galneto.cleaner.business.vip.ui.bar.VipIntroNaviBar;
import com.galneto.cleaner.databinding.ActivityVirusScanResultBinding;
import com.galneto.cleaner.databinding.LayoutVipItemPayWayBinding;
import com.galneto.qnqlw.R;
import com.talrobex.newad.NewAdTestActivity;
import com.sdk.clean.PhotoClearOneCategoryActivity;
import com.sdk.clean.VideoClearActivity;

import java.util.ArrayList;
import java.util.Iterator;

import ads.adapter.AdLoadParam;

import ad.adapter.AdSdkManager;

import app.ads2.AdManager;
import ads2.AdTypeConfig;

import adtest.TestAdCallback;

import app.clean.ShowDialogCallback;

import click.ClickGuard;

import dialog.VideoClearDialog;

import logging.Logger;

import photoclean.PhotoCleanManager;

import stats.Analytics;

import toast.ToastUtil;

import views.ViewVisibility;

import videoclean.VideoScanController;

import vip.UseFunctionWayDialog;
import vip.VipEnvironment;

import vipdialog.VipGuideDialog;
import home.observer.MemberTimeDialog;


import app.dialog2.VipMixGuideDialog;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; values 0 to 13 have their own case, and any other value is
     * treated as the video clear dialog.
     */
    public final int kind;
    /**
     * The object the chosen branch works on; its runtime type must match the kind.
     */
    public final Object target;

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                ActivityVirusScanResultBinding activityVirusScanResultBinding = (ActivityVirusScanResultBinding) this.target;
                Intrinsics.checkNotNullParameter(activityVirusScanResultBinding, "$this_apply");
                View list3 = activityVirusScanResultBinding.rcvList3;
                Intrinsics.checkNotNullExpressionValue(list3, "rcvList3");
                // 8 is View.GONE, so a hidden third list is shown with the top-rounded header
                // background, and a visible one is hidden with the full background.
                if ((list3.getVisibility() == 8) != false) {
                    RecyclerView recyclerView = activityVirusScanResultBinding.rcvList3;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "rcvList3");
                    ViewVisibility.show(recyclerView);
                    activityVirusScanResultBinding.list3Header.setBackgroundResource(R.drawable.shape_virus_scan_item_bg_top);
                    return;
                }
                RecyclerView recyclerView2 = activityVirusScanResultBinding.rcvList3;
                Intrinsics.checkNotNullExpressionValue(recyclerView2, "rcvList3");
                ViewVisibility.hide(recyclerView2);
                activityVirusScanResultBinding.list3Header.setBackgroundResource(R.drawable.shape_virus_scan_item_bg);
                return;
            case 1:
                // Kind 1 just runs the stored no-argument callback.
                Function0 onConfirm = (Function0) this.target;
                Intrinsics.checkNotNullParameter(onConfirm, "$onConfirm");
                onConfirm.invoke();
                return;
            case 2:
                DangerAppPopupActivity dangerAppPopupActivity = (DangerAppPopupActivity) this.target;
                dangerAppPopupActivity.onActionClick();
                return;
            case 3:
                UseFunctionWayDialog useFunctionWayDialog = (UseFunctionWayDialog) this.target;
                Intrinsics.checkNotNullParameter(useFunctionWayDialog, "this$0");
                // The VIP page is opened with the dialog's context and title before the dialog is
                // dismissed, and the confirm callback is invoked with 1.
                VipEnvironment.INSTANCE.openVip(useFunctionWayDialog.getContext(), useFunctionWayDialog.title);
                useFunctionWayDialog.onConfirm.invoke(1);
                useFunctionWayDialog.dismiss();
                Analytics.getInstance().onEvent("VIP_guide", "VIP_click_vip");
                return;
            case 4:
                BoostAppActivity boostAppActivity = (BoostAppActivity) this.target;
                Intrinsics.checkNotNullParameter(boostAppActivity, "this$0");
                // Rapid repeat clicks are ignored; only a click that passes the guard is logged
                // and runs the boost action behind the VIP check.
                if (!ClickGuard.isFastClick()) {
                    Analytics.getInstance().onEvent("speed_page", "speed_page_click_dingyue");
                    VipEnvironment.INSTANCE.execFunctionCheckVip(boostAppActivity, null, new BoostAppActivity.OpenBoostClickAction(boostAppActivity));
                    return;
                }
                return;
            case 5:
                MemberTimeDialog vipTimeLimitDialog = (MemberTimeDialog) this.target;
                Intrinsics.checkNotNullParameter(vipTimeLimitDialog, "this$0");
                vipTimeLimitDialog.dismiss();
                Analytics.getInstance().onEvent("huiyuan_time_window", "huiyuan_time_close");
                return;
            case 6:
                VipGuideDialog vipGuideDialog = (VipGuideDialog) this.target;
                Intrinsics.checkNotNullParameter(vipGuideDialog, "this$0");
                // Starts the VIP screen from the dialog's activity, then finishes that activity
                // and dismisses the dialog.
                vipGuideDialog.activity.startActivity(VipEnvironment.INSTANCE.createVipIntent(vipGuideDialog.activity));
                vipGuideDialog.activity.finish();
                vipGuideDialog.dismiss();
                return;
            case 7:
                VipPayGuideActivity vipPayGuideActivity = (VipPayGuideActivity) this.target;
                Intrinsics.checkNotNullParameter(vipPayGuideActivity, "this$0");
                // Flips the privacy checkbox to the opposite of its current state.
                vipPayGuideActivity.getBinding().privacyCheckBox.setChecked(!vipPayGuideActivity.getBinding().privacyCheckBox.isChecked());
                return;
            case 8:
                LayoutVipItemPayWayBinding payWayBinding = (LayoutVipItemPayWayBinding) this.target;
                Intrinsics.checkNotNullParameter(payWayBinding, "$this_apply");
                // Clears wxCheckBox and checks zfbCheckBox, so only one of the two stays selected.
                payWayBinding.wxCheckBox.setChecked(false);
                payWayBinding.zfbCheckBox.setChecked(true);
                return;
            case 9:
                VipIntroNaviBar vipIntroNaviBar = (VipIntroNaviBar) this.target;
                Intrinsics.checkNotNullParameter(vipIntroNaviBar, "this$0");
                Function0<Unit> onBackClick = vipIntroNaviBar.getOnBackClickListener();
                // The back listener is optional; with none set the click does nothing.
                if (onBackClick != null) {
                    onBackClick.invoke();
                    return;
                }
                return;
            case 10:
                VipMixGuideDialog vipMixGuideDialog = (VipMixGuideDialog) this.target;
                Intrinsics.checkNotNullParameter(vipMixGuideDialog, "this$0");
                // The logged event code begins with a space, and it is logged before the dialog is
                // dismissed.
                Analytics.getInstance().onEvent("VIP_mix", " VIP_mix_guide_close");
                vipMixGuideDialog.dismiss();
                return;
            case 11:
                NewAdTestActivity newAdTestActivity = (NewAdTestActivity) this.target;
                Intrinsics.checkNotNullParameter(newAdTestActivity, "this$0");
                // Copies the "splash" ad items and keeps the first config whose sdk field is 3.
                Iterator iterator = new ArrayList<>(AdManager.ManagerInstanceHolder.INSTANCE.callbacks.getAdItems("splash")).iterator();
                Object found = null;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (((AdTypeConfig) next).sdk == 3) {
                        found = next;
                        break;
                    }
                }
                // If no config matches, this check fails and no ad is loaded.
                Intrinsics.checkNotNull(found);
                AdTypeConfig sourceConfig = (AdTypeConfig) found;
                // Loads a splash ad for the test activity using the found config's id, with
                // results reported to TestAdCallback.
                new AdSdkManager().loadAd(new AdLoadParam(newAdTestActivity, 3, "splash", "app_start_splash", "bidding", sourceConfig.id, true), new TestAdCallback(newAdTestActivity));
                return;
            case 12:
                PhotoClearOneCategoryActivity photoClearOneCategoryActivity = (PhotoClearOneCategoryActivity) this.target;
                Intrinsics.checkNotNullParameter(photoClearOneCategoryActivity, "this$0");
                // A zero or negative selected count shows a "please select" toast instead of
                // opening the clear confirmation.
                if (PhotoCleanManager.getSelected().count <= 0) {
                    ToastUtil.showRes(com.sdk.clean.R.string.clear_sdk_please_select);
                    return;
                }
                photoClearOneCategoryActivity.confirmClear(new androidx.activity.result.GatedStep(photoClearOneCategoryActivity, 5));
                return;
            case 13:
                VideoClearActivity activity = (VideoClearActivity) this.target;
                Analytics.getInstance().onEvent("video", "video_delete");
                VideoScanController scanController = activity.scanController;
                Logger.debug("清理", "扫描控制类：isScanning");
                // A missing scanner counts as not scanning. While a scan runs, the click only
                // shows a toast.
                if (!(scanController.scanHelper.getScanner() != null ? scanController.scanHelper.getScanner().isScanning() : false)) {
                    // When no scan is running, the clear confirmation opens only if at least one
                    // video is selected; otherwise a toast asks for a selection.
                    if (activity.scanController.getSelectedCount() != 0) {
                        activity.confirmClear(new ShowDialogCallback(activity));
                        return;
                    } else {
                        ToastUtil.showRes(com.sdk.clean.R.string.select_number);
                        return;
                    }
                } else {
                    ToastUtil.showText("正在扫描");
                    return;
                }
            default:
                // Any kind not matched above lands here, so its target must be a VideoClearDialog.
                VideoClearDialog videoGuideWindow = (VideoClearDialog) this.target;
                Analytics.getInstance().onEvent("video", "video_window_cancel");
                videoGuideWindow.dismiss();
                return;
        }
    }

    /**
     * The argument order is (target, kind), the reverse of the field order.
     */
    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
