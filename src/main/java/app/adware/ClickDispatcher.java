/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the integer chosen
 * at construction picks a branch in onClick, and each branch casts the stored object to the type
 * that branch expects and acts on it. Most branches log an analytics event, then open a screen,
 * dismiss a dialog or flip a setting. Case 13 and any other number without its own case fall to
 * the default video-deletion branch. The type and target must therefore be paired correctly, or
 * the cast throws ClassCastException.
 */
package app.adware;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.VipMixGuideDialog;
import app.observer.CloseTipDialog;

import async.WeatherNotificationState;

import clear.sdk.api.i.videoclear.VideoCategory;
import clear.sdk.api.i.videoclear.VideoInfo;

import com.galneto.cleaner.business.clean.RepeatCleanActivity;
import com.galneto.cleaner.business.safe.SafeScanDetailsActivity;
import com.galneto.cleaner.business.settings.activity.ResidentNotificationSettingActivity;
import com.galneto.cleaner.business.ui.TalrobexBrowserActivity;
import com.galneto.cleaner.business.vip.clean.boost.BoostAppActivity;
import com.galneto.cleaner.business.vip.clean.boost.BoostAppActivity.StartBoostClickAction;
import com.galneto.cleaner.business.vip.ui.activity.VipIntroduction1Activity;
import com.galneto.cleaner.business.vip.ui.activity.VipPayGuideActivity;
import com.galneto.cleaner.business.vip.ui.activity.adapter.VipIntroMenu4Adapter;
import com.galneto.cleaner.databinding.ActivityVirusScanResultBinding;
import com.galneto.cleaner.databinding.LayoutVipItemPayWayBinding;
import com.galneto.cleaner.home.clean.StorageCleanActivity;
import com.galneto.cleaner.home.fragment.ScanFragment;
import com.galneto.cleaner.home.fragment.SettingsFragment;
import com.galneto.qnqlw.R;
import com.talrobex.shieldad.cheating.CheatMonitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import feature.FeatureLauncher;
import kotlin.jvm.functions.Function0;
import click.ClickGuard;
import home.observer.MemberTimeDialog;
import kotlin.Unit;
import notify.WeatherNotifier;
import prefs.PrefStore;
import launch.LauncherRegistry;
import stats.Analytics;
import viewutil.ViewShowHide;
import videoclean.VideoCleanPresenter;
import videoclean.VideoDeleteCallback;
import dialog.VideoClearDialog;
import vip.UseFunctionWayDialog;
import vip.VipEnvironment;
import vipsource.PaySource;

// Shared click listener for several screens; type selects the handler and target is the object it acts on.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Fixed at construction; selects the branch of onClick, and values without a case go to the
     * default branch.
     */
    public final int type;
    /**
     * Object the chosen branch casts and works on; its runtime type must match what that branch
     * expects.
     */
    public final Object target;

    /**
     * Takes the target first and the type second, the reverse of the field order.
     */
    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type){
            // Toggles the second list and restyles its header: the bottom shape when collapsed,
            // the middle shape when expanded.
            case 0: {
                ActivityVirusScanResultBinding binding = (ActivityVirusScanResultBinding) target;
                View list2 = binding.rcvList2;
                // Any state other than GONE, including INVISIBLE, counts as shown, so the click
                // hides the list.
                if (list2.getVisibility() != View.GONE) {
                    RecyclerView recyclerView = binding.rcvList2;
                    ViewShowHide.hide(recyclerView);
                    binding.ctlTitle2.setBackgroundResource(R.drawable.shape_virus_scan_item_bg_bottom);
                } else {
                    RecyclerView recyclerView = binding.rcvList2;
                    ViewShowHide.show(recyclerView);
                    binding.ctlTitle2.setBackgroundResource(R.drawable.shape_virus_scan_item_bg_center);
                }
                break;
            }
            case 1: {
                RepeatCleanActivity activity = (RepeatCleanActivity) target;
                // Logs the delete-popup click before asking the activity to carry out the
                // confirmed deletion.
                Analytics.getInstance().onEvent("files", "delete_tankuang_click");
                activity.confirmDelete();
                break;
            }
            case 2: {
                ResidentNotificationSettingActivity.SettingAdapter.WeatherHolder holder =
                        (ResidentNotificationSettingActivity.SettingAdapter.WeatherHolder) target;
                // The new state is the inverse of the one WeatherNotificationState reports, so
                // each click toggles it; it is stored in the weather_setting preference file.
                boolean enabled = !WeatherNotificationState.isEnabled();
                PrefStore.putBoolean("key_of_weather_notification", enabled, "weather_setting");
                // Both outcomes refresh the weather notification with a null argument once the
                // preference is written.
                if (enabled) {
                    WeatherNotifier.refresh(null);
                } else {
                    WeatherNotifier.refresh(null);
                }
                // Shows the on icon when the new state is enabled and the off icon otherwise.
                holder.switchIcon.setImageResource(enabled ? R.drawable.on : R.drawable.off);
                break;
            }
            case 3: {
                UseFunctionWayDialog dialog = (UseFunctionWayDialog) target;
                // Passes 3 to the dialog's confirm callback before dismissing; the callback
                // decides what that value means.
                dialog.onConfirm.invoke(3);
                dialog.dismiss();
                Analytics.getInstance().onEvent("VIP_guide", "VIP_click_close");
                break;
            }
            case 4: {
                BoostAppActivity activity = (BoostAppActivity) target;
                // Repeated taps within ClickGuard's fast-click window are ignored, so the event
                // and the VIP check run once per deliberate tap.
                if (!ClickGuard.isFastClick()) {
                    Analytics.getInstance().onEvent("speed_page", "speed_page_click_chakan");
                    // Hands the activity, the shared result launcher and a StartBoostClickAction
                    // for this activity to VipEnvironment.checkAndStart.
                    VipEnvironment.INSTANCE.checkAndStart(activity, LauncherRegistry.launcher,
                            new StartBoostClickAction(activity));
                }
                break;
            }
            case 5: {
                CloseTipDialog dialog = (CloseTipDialog) target;
                dialog.dismiss();
                break;
            }
            case 6: {
                VipPayGuideActivity activity = (VipPayGuideActivity) target;
                Analytics.getInstance().onEvent("mine", "policy");
                // Opens the product agreement page in the in-app browser, then reports the user
                // action to CheatMonitor.
                activity.startActivity(TalrobexBrowserActivity.newIntent(SettingsFragment.productAgreementUrl));
                CheatMonitor.Holder.INSTANCE.onUserAction();
                break;
            }
            case 7: {
                LayoutVipItemPayWayBinding binding = (LayoutVipItemPayWayBinding) target;
                // Checking one payment box clears the other, so only one pay way appears selected.
                binding.wxCheckBox.setChecked(true);
                binding.zfbCheckBox.setChecked(false);
                break;
            }
            case 8: {
                VipIntroMenu4Adapter adapter = (VipIntroMenu4Adapter) target;
                Function0<Unit> listener = adapter.onItemClick;
                // The adapter's callback is optional; with a null listener the click does nothing.
                if (listener != null) {
                    listener.invoke();
                }
                break;
            }
            case 9: {
                MemberTimeDialog dialog = (MemberTimeDialog) target;
                // Resets PaySource.from before the VIP intro page is launched.
                PaySource.from = "";
                ActivityResultLauncher<Intent> launcher = LauncherRegistry.launcher;
                // With no registered launcher the intro page is not opened, but the event is still
                // logged and the dialog still closes.
                if (launcher != null) {
                    Context context = dialog.getContext();
                    launcher.launch(new Intent(context, VipIntroduction1Activity.class)
                            .putExtra("extra_open_vip_from", "button_click_huiyuantime"));
                }
                Analytics.getInstance().onEvent("huiyuan_time_window", "huiyuan_time_click");
                // the flag is off only while this button closes the dialog
                dialog.reportDismiss = false;
                dialog.dismiss();
                dialog.reportDismiss = true;
                break;
            }
            case 10: {
                StorageCleanActivity activity = (StorageCleanActivity) target;
                // Starts the duplicate-files feature with the permission-request intent built by
                // RepeatCleanActivity and the activity's own result launcher.
                FeatureLauncher.Companion.launch(activity, activity, RepeatCleanActivity.buildApplyPermissionIntent(activity),
                        "duplicate_files", true, null, activity.resultLauncher, 16, null);
                Analytics analytics = Analytics.getInstance();
                // The escaped label fills the %s of the template to form the clean_space event
                // name.
                String event = String.format("clean_space_click_[%s]",
                        Arrays.copyOf(new Object[]{"\u91cd\u590d\u6587\u4ef6"}, 1));
                analytics.onEvent("clean_space", event);
                break;
            }
            case 11: {
                VipMixGuideDialog dialog = (VipMixGuideDialog) target;
                Analytics.getInstance().onEvent("VIP_mix", "VIP_mix_guide_click");
                Context context = dialog.getContext();
                VipEnvironment environment = VipEnvironment.INSTANCE;
                Context dialogContext = dialog.getContext();
                // Opens the intro page that VipEnvironment builds from the dialog's context, then
                // dismisses the dialog.
                context.startActivity(environment.createIntroIntent(dialogContext));
                dialog.dismiss();
                break;
            }
            case 12: {
                ScanFragment fragment = (ScanFragment) target;
                // Because of the short-circuit, interceptFeature is consulted only when no scan is
                // running; the events and the details screen follow only if both checks pass.
                if (!fragment.scanner.scanning
                        && !VipEnvironment.INSTANCE.interceptFeature(fragment.requireContext(), "safe")) {
                    Analytics.getInstance().onEvent("home", "scan_top");
                    ScanFragment.trackEvent("scan_click");
                    fragment.startActivity(new Intent(fragment.getActivity(), SafeScanDetailsActivity.class));
                }
                break;
            }
            case 14: {
                SettingsFragment fragment = (SettingsFragment) target;
                Analytics.getInstance().onEvent("mine", "policy");
                // Opens the same agreement page as the VIP pay guide branch, but without the
                // CheatMonitor report.
                fragment.startActivity(TalrobexBrowserActivity.newIntent(SettingsFragment.productAgreementUrl));
                break;
            }

            default: {
                // Reached for type 13 and every other value without its own case.
                VideoClearDialog dialog = (VideoClearDialog) target;
                Analytics.getInstance().onEvent("video", "video_window_delete");
                VideoCleanPresenter presenter = (VideoCleanPresenter) dialog.presenter;
                // Gathers every selected video across all categories into one list.
                ArrayList<VideoInfo> list = new ArrayList<>();
                Iterator<VideoCategory> iterator = presenter.categories.iterator();
                while (iterator.hasNext()) {
                    for (VideoInfo info : iterator.next().videoList) {
                        if (info.isSelected) {
                            list.add(info);
                        }
                    }
                }
                // Deletion starts only when at least one video is selected and the holder has a
                // video-clear instance; otherwise a short toast is shown.
                if (list.size() > 0 && presenter.clearHolder.getVideoClear() != null) {
                    // VideoDeleteCallback receives the presenter and the same list that is being
                    // deleted.
                    presenter.clearHolder.getVideoClear().clear(list, new VideoDeleteCallback(presenter, list));
                } else {
                    Toast.makeText((Activity) presenter.context, com.sdk.clean.R.string.select_number, 0).show();
                }
                // Marks video use and dismisses the dialog whether or not deletion started.
                PrefStore.putBoolean("isUserVideo", true, null);
                dialog.dismiss();
                break;
            }
        }
    }

}
