/*
 * A second multi-purpose click listener: type picks the branch, and target is cast to the object
 * that branch acts on. It covers a dialog retry button, cancel and delete buttons, starting
 * repeat-file cleaning, VIP entry points, storage and toolbox feature launches, and single-photo
 * selection in the preview. Every type from 11 up reaches the default branch, which expects a
 * DeleteConfirmDialog.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrobex.sdk.repeat.BaseRepeatUIActivity;
import com.galneto.cleaner.business.clean.RepeatCleanActivity;
import com.galneto.cleaner.business.clean.VideoClearHelperActivity;
import com.galneto.cleaner.business.lockscreen.page.BaseLockActivity;
import com.galneto.cleaner.business.safe.WifiSpeedUpActivity;
import com.galneto.cleaner.business.vip.clean.trash.VipGuideNodeBinder;
import com.galneto.cleaner.business.vip.ui.VipPaidHistoryActivity;
import com.galneto.cleaner.business.vip.ui.activity.VipPayGuideActivity;
import com.galneto.cleaner.business.vip.ui.activity.adapter.VipIntroMenu3Adapter;
import com.galneto.cleaner.home.clean.StorageCleanActivity;
import com.galneto.cleaner.home.fragment.ToolBoxFragment;
import com.galneto.qnqlw.R;
import com.sdk.clean.PhotoClearPreviewActivity;
import com.sdk.clean.databinding.ActivityPhotoDetailLayoutBinding;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Objects;

import analytics.ClickEventHolder;
import app.common.CoroutineUtils;
import dialog.ChoiceDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import feature.FeatureLauncher;
import photodialog.DeleteConfirmDialog;
import mobilesmart.sdk.api.PhotoImageData;
import photoclean.PhotoCleanManager;
import stats.Analytics;
import toast.ToastUtil;
import vip.VipEnvironment;

public final class RouteClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LoadErrorDialog loadErrorDialog = (LoadErrorDialog) this.target;
                Intrinsics.checkNotNullParameter(loadErrorDialog, "this$0");
                // Dismissing first means the retry action runs with this dialog already closed.
                loadErrorDialog.dismiss();
                loadErrorDialog.retryAction.invoke();
                return;
            case 1:
                BaseRepeatUIActivity repeatActivity = (RepeatCleanActivity) this.target;
                int repeatType = RepeatCleanActivity.DEFAULT_INT;
                Objects.requireNonNull(repeatActivity);
                Analytics.getInstance().logEvent("files", "clean_click");
                // The click event is logged before cleaning starts.
                repeatActivity.startClean();
                return;
            case 2:
                BaseLockActivity lockActivity = (BaseLockActivity) this.target;
                LinkedList<String> linkedList = BaseLockActivity.lockPageNames;
                Objects.requireNonNull(lockActivity);
                // The same lock page that MultiActionClickListener type 1 sends to charge
                // protection is sent here to the intent built by VipEnvironment.
                lockActivity.startActivity(VipEnvironment.INSTANCE.createIntent(lockActivity));
                return;
            case 3:
                ChoiceDialog choiceDialog = (ChoiceDialog) this.target;
                choiceDialog.listener.onCancel();
                choiceDialog.dismiss();
                return;
            case 4:
                VipGuideNodeBinder vipGuideNodeBinder = (VipGuideNodeBinder) this.target;
                Intrinsics.checkNotNullParameter(vipGuideNodeBinder, "this$0");
                Activity activity = vipGuideNodeBinder.activity;
                // The VIP intent is started from the binder's activity, which is then finished, so
                // pressing back does not return to it.
                activity.startActivity(VipEnvironment.INSTANCE.createVipIntent(activity));
                vipGuideNodeBinder.activity.finish();
                return;
            case 5:
                VipPaidHistoryActivity vipPaidHistoryActivity = (VipPaidHistoryActivity) this.target;
                int historyType = VipPaidHistoryActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(vipPaidHistoryActivity, "this$0");
                vipPaidHistoryActivity.loadPaidHistory();
                return;
            case 6:
                VipPayGuideActivity vipPayGuideActivity = (VipPayGuideActivity) this.target;
                int guideType = VipPayGuideActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(vipPayGuideActivity, "this$0");
                // The page closes only when the privacy box is checked, returning result code 1002
                // to the caller. Otherwise a toast is shown and the page stays open.
                if (vipPayGuideActivity.getBinding().privacyCheckBox.isChecked()) {
                    vipPayGuideActivity.setResult(1002);
                    vipPayGuideActivity.finish();
                    return;
                }
                ToastUtil.show(R.string.toast_vip_privacy_agree);
                return;
            case 7:
                VipIntroMenu3Adapter vipIntroMenu3Adapter = (VipIntroMenu3Adapter) this.target;
                Intrinsics.checkNotNullParameter(vipIntroMenu3Adapter, "this$0");
                // onItemClick is optional; if none is set, the click does nothing.
                Function0<Unit> onItemClick = vipIntroMenu3Adapter.onItemClick;
                if (onItemClick != null) {
                    onItemClick.invoke();
                    return;
                }
                return;
            case 8:
                StorageCleanActivity storageActivity = (StorageCleanActivity) this.target;
                StorageCleanActivity.IntentFactory companion = StorageCleanActivity.IntentFactory;
                Intrinsics.checkNotNullParameter(storageActivity, "this$0");
                // Mirrors the photo entry in MultiActionClickListener type 6, but starts the video
                // clean screen under the key video with its own message string.
                Intent intent = new Intent(CoroutineUtils.appInstance, VideoClearHelperActivity.class);
                String string = storageActivity.getString(R.string.dont_exit_shipin);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dont_exit_shipin)");
                FeatureLauncher.Companion.start(storageActivity, intent, "video", false, string, storageActivity.resultLauncher);
                Analytics analytics = Analytics.getInstance();
                // The label is placed inside brackets, giving an event name of the form
                // clean_space_click_[label].
                String format = String.format("clean_space_click_[%s]", Arrays.copyOf(new Object[]{"视频"}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                analytics.logEvent("clean_space", format);
                return;
            case 9:
                ToolBoxFragment toolBoxFragment = (ToolBoxFragment) this.target;
                int toolBoxType = ToolBoxFragment.DEFAULT_VALUE;
                Objects.requireNonNull(toolBoxFragment);
                Analytics.getInstance().logEvent("button_click", "button_click_jiasu");
                Context requireContext = toolBoxFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                int wifiType = WifiSpeedUpActivity.DEFAULT_TYPE;
                Application application = CoroutineUtils.appInstance;
                // The speed-up page event is logged before the launch call is made.
                Analytics.getInstance().logEvent("safe_ad", "wifi_speed_page_show");
                Intent intent2 = new Intent(application, WifiSpeedUpActivity.class);
                intent2.putExtra("EXTRA_TITLE", toolBoxFragment.getString(R.string.wifi_acceleration));
                FeatureLauncher.Companion.launch(toolBoxFragment, requireContext, intent2, "jiasu", true, null, null, 48, null);
                ClickEventHolder clickEventHolder = ClickEventHolder.INSTANCE;
                // As with the deep clean button, the event name with its prefix removed is stored
                // as the last click event.
                ClickEventHolder.lastClickEvent = toolBoxFragment.stripEventPrefix("button_click_jiasu");
                return;
            case 10:
                PhotoClearPreviewActivity photoClearPreviewActivity = (PhotoClearPreviewActivity) this.target;
                int previewType = PhotoClearPreviewActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(photoClearPreviewActivity, "this$0");
                // currentPosition indexes the current category's item list. That item's selection
                // is inverted, and the icon is updated from the item's new state.
                int i = photoClearPreviewActivity.currentPosition;
                PhotoCleanManager photoScanObject = PhotoCleanManager.INSTANCE;
                PhotoImageData photoImageData = (PhotoImageData) PhotoCleanManager.category().getItems().get(i);
                PhotoCleanManager.similar().selectItem(photoImageData, !photoImageData.isSelected);
                photoClearPreviewActivity.updateSelectIcon(photoImageData.isSelected);
                ActivityPhotoDetailLayoutBinding activityPhotoDetailLayoutBinding = photoClearPreviewActivity.binding;
                // binding is a late-initialised property; if it is still null, the Kotlin
                // uninitialised-property exception is thrown.
                if (activityPhotoDetailLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView.Adapter adapter = activityPhotoDetailLayoutBinding.thumbnailRecyclerView.getAdapter();
                // Only the thumbnail at the same index is redrawn, and nothing is redrawn if the
                // list has no adapter.
                if (adapter != null) {
                    adapter.notifyItemChanged(i);
                    return;
                }
                return;
            default:
                DeleteConfirmDialog deleteConfirmDialog = (DeleteConfirmDialog) this.target;
                int deleteType = DeleteConfirmDialog.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(deleteConfirmDialog, "this$0");
                // onDelete runs before dismiss. MultiActionClickListener type 11 is the cancel
                // path on the same dialog.
                Analytics.getInstance().logEvent("photo", "photo_window_delete");
                deleteConfirmDialog.onDelete.invoke();
                deleteConfirmDialog.dismiss();
                return;
        }
    }

    public RouteClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
