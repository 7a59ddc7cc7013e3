/*
 * One click listener class serves many screens. The type given at construction selects the branch,
 * and target is cast to the screen, dialog or fragment that branch works on. Branches dismiss
 * dialogs, call stored callbacks, start cleaning features through FeatureLauncher, toggle photo
 * selection held in PhotoCleanManager, and log analytics events. RouteClickListener handles the
 * other button of several of the same dialogs.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.galneto.cleaner.business.clean.DeepClearActivity;
import com.galneto.cleaner.business.clean.PhotoCleanActivity;
import com.galneto.cleaner.business.lockscreen.page.BaseLockActivity;
import com.galneto.cleaner.business.vip.clean.NonSelroRiaAnimationActivity;
import com.galneto.cleaner.home.clean.StorageCleanActivity;
import com.galneto.cleaner.home.fragment.ToolBoxFragment;
import com.galneto.qnqlw.R;
import com.talrobex.newbattery.charge.ChargeProtectionActivity;
import com.sdk.clean.PhotoClearOneCategoryActivity;
import com.sdk.clean.PhotoClearPreviewActivity;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Objects;

import analytics.ClickEventHolder;
import app.common.CoroutineUtils;
import dialog.ChoiceDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import feature.FeatureLauncher;
import logging.Logger;
import mobilesmart.sdk.api.IPhotoSimilar;
import observer.NoSpaceDialog;
import observer.NoticeDialog;
import app.dialog2.AlipayUnSignDialog;
import photodialog.BasePhotoDialog;
import photodialog.DeleteConfirmDialog;
import photodialog.PhotoNoticeDialog;
import photoclean.PhotoCleanManager;
import stats.Analytics;
import toast.ToastUtil;
import vip.VipEnvironment;
import app.selroria.animation.CountdownCompletion;
import base.BaseDialog;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CloseResultDialog closeResultDialog = (CloseResultDialog) this.target;
                Intrinsics.checkNotNullParameter(closeResultDialog, "this$0");
                Logger.debug("tester", "点击了开通");
                // The VIP page is opened from the dialog's context first, and only then is the
                // dialog dismissed.
                VipEnvironment.INSTANCE.openVipPage(closeResultDialog.context, "");
                closeResultDialog.dismiss();
                return;
            case 1:
                BaseLockActivity lockActivity = (BaseLockActivity) this.target;
                LinkedList<String> linkedList = BaseLockActivity.lockPageNames;
                Objects.requireNonNull(lockActivity);
                // Opens the charge protection screen over the lock page without finishing the lock
                // page.
                lockActivity.startActivity(new Intent(lockActivity, ChargeProtectionActivity.class));
                return;
            case 2:
                ChoiceDialog choiceDialog = (ChoiceDialog) this.target;
                // The confirm listener runs before dismiss. RouteClickListener type 3 is the
                // matching cancel path on the same dialog.
                choiceDialog.listener.onConfirm();
                choiceDialog.dismiss();
                return;
            case 3:
                NonSelroRiaAnimationActivity animationActivity = (NonSelroRiaAnimationActivity) this.target;
                int animationType = NonSelroRiaAnimationActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(animationActivity, "this$0");
                // The navigation runs as a coroutine in the activity's lifecycle scope, so it is
                // cancelled if the activity is destroyed.
                new CountdownCompletion(animationActivity).onCompletion();
                return;
            case 4:
                BaseDialog noticeDialog = (NoticeDialog) this.target;
                int noticeType = NoticeDialog.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(noticeDialog, "this$0");
                noticeDialog.dismiss();
                return;
            case 5:
                NoSpaceDialog noSpaceDialog = (NoSpaceDialog) this.target;
                int noSpaceType = NoSpaceDialog.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(noSpaceDialog, "this$0");
                Function0<Unit> onClose = noSpaceDialog.onClose;
                // onClose is optional. The close event is logged and the dialog dismissed whether
                // or not onClose is set.
                if (onClose != null) {
                    onClose.invoke();
                }
                Analytics.getInstance().logEvent("no_space_event", "no_space_close");
                noSpaceDialog.dismiss();
                return;
            case 6:
                StorageCleanActivity storageActivity = (StorageCleanActivity) this.target;
                StorageCleanActivity.IntentFactory companion = StorageCleanActivity.IntentFactory;
                Intrinsics.checkNotNullParameter(storageActivity, "this$0");
                // The photo clean screen is started through FeatureLauncher under the feature key
                // photo, with a message string from resources. Its result comes back through the
                // activity's resultLauncher. RouteClickListener type 8 does the same for video.
                Intent intent = new Intent(CoroutineUtils.appInstance, PhotoCleanActivity.class);
                String string = storageActivity.getString(R.string.dont_exit_xiangce);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dont_exit_xiangce)");
                FeatureLauncher.Companion.start(storageActivity, intent, "photo", false, string, storageActivity.resultLauncher);
                Analytics analytics = Analytics.getInstance();
                // The label is placed inside brackets, giving an event name of the form
                // clean_space_click_[label].
                String format = String.format("clean_space_click_[%s]", Arrays.copyOf(new Object[]{"照片"}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                analytics.logEvent("clean_space", format);
                return;
            case 7:
                AlipayUnSignDialog unSignDialog = (AlipayUnSignDialog) this.target;
                int unSignType = AlipayUnSignDialog.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(unSignDialog, "this$0");
                Function0<Unit> callback = unSignDialog.callback;
                if (callback != null) {
                    callback.invoke();
                }
                unSignDialog.dismiss();
                return;
            case 8:
                ToolBoxFragment toolBoxFragment = (ToolBoxFragment) this.target;
                int toolBoxType = ToolBoxFragment.DEFAULT_VALUE;
                Objects.requireNonNull(toolBoxFragment);
                Analytics.getInstance().logEvent("button_click", "button_click_suipian");
                Context requireContext = toolBoxFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The deep clean intent carries its page title in EXTRA_TITLE before it is handed
                // to FeatureLauncher.launch under the key deepclean.
                Intent createIntent = DeepClearActivity.createIntent();
                createIntent.putExtra("EXTRA_TITLE", toolBoxFragment.getString(R.string.system_fragment));
                FeatureLauncher.Companion.launch(toolBoxFragment, requireContext, createIntent, "deepclean", true, null, null, 48, null);
                ClickEventHolder clickEventHolder = ClickEventHolder.INSTANCE;
                // After the launch, the button's event name, with its prefix removed by the
                // fragment, is stored as the app-wide last click event.
                ClickEventHolder.lastClickEvent = toolBoxFragment.stripEventPrefix("button_click_suipian");
                return;
            case 9:
                PhotoClearOneCategoryActivity photoClearOneCategoryActivity = (PhotoClearOneCategoryActivity) this.target;
                int categoryType = PhotoClearOneCategoryActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(photoClearOneCategoryActivity, "this$0");
                PhotoCleanManager photoScanObject = PhotoCleanManager.INSTANCE;
                StringBuilder message = new StringBuilder("是否是全选状态 ");
                message.append(PhotoCleanManager.category().isSelectAll);
                message.append(" 是否只选了最清晰的 ");
                message.append(PhotoCleanManager.category().isSelectAllDirty);
                Log.d("jdoe", message.toString());
                // For the MORE_SHOOTING category the toggle flips isSelectAllDirty instead of
                // isSelectAll, and the icon follows whichever flag was flipped. For example, if
                // isSelectAllDirty is false, selectAll gets true; if the flag then reads true, the
                // select-all icon is shown.
                if (PhotoCleanManager.similarType == IPhotoSimilar.Category.MORE_SHOOTING) {
                    PhotoCleanManager.similar().selectAll(PhotoCleanManager.category(), !PhotoCleanManager.category().isSelectAllDirty.booleanValue());
                    Boolean bool = PhotoCleanManager.category().isSelectAllDirty;
                    Intrinsics.checkNotNullExpressionValue(bool, "PhotoScanObject.SimilarCategory.isSelectAllDirty");
                    if (bool.booleanValue()) {
                        view.setBackgroundResource(com.sdk.clean.R.drawable.icon_select_all);
                    } else {
                        view.setBackgroundResource(com.sdk.clean.R.drawable.icon_image_selected);
                    }
                } else {
                    PhotoCleanManager.similar().selectAll(PhotoCleanManager.category(), !PhotoCleanManager.category().isSelectAll);
                    if (PhotoCleanManager.category().isSelectAll) {
                        view.setBackgroundResource(com.sdk.clean.R.drawable.icon_select_all);
                    } else {
                        view.setBackgroundResource(com.sdk.clean.R.drawable.icon_image_selected);
                    }
                }
                // The list is refreshed after either branch, so the item checkmarks match the new
                // selection.
                photoClearOneCategoryActivity.refreshList();
                return;
            case 10:
                PhotoClearPreviewActivity photoClearPreviewActivity = (PhotoClearPreviewActivity) this.target;
                int previewType = PhotoClearPreviewActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(photoClearPreviewActivity, "this$0");
                // Both the generic delete event and a category-specific event are logged on every
                // press, even when nothing is selected.
                Analytics.getInstance().logEvent("photo", "photo_delete");
                Analytics photoAnalytics = Analytics.getInstance();
                Object[] objArr = new Object[1];
                PhotoCleanManager photoScanObject2 = PhotoCleanManager.INSTANCE;
                objArr[0] = PhotoCleanManager.categoryName(PhotoCleanManager.similarType);
                String format2 = String.format("photo_delete_%s", Arrays.copyOf(objArr, 1));
                Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                photoAnalytics.logEvent("photo", format2);
                // With zero selected items, only a toast is shown. Otherwise, deletion goes
                // through launchRequest with a step object built from the activity.
                if (PhotoCleanManager.category().selectedCount <= 0) {
                    ToastUtil.show(com.sdk.clean.R.string.clear_sdk_please_select);
                    return;
                } else {
                    photoClearPreviewActivity.launchRequest(new androidx.activity.result.GatedStep(photoClearPreviewActivity, 6));
                    return;
                }
            case 11:
                BasePhotoDialog deleteConfirmDialog = (DeleteConfirmDialog) this.target;
                int deleteType = DeleteConfirmDialog.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(deleteConfirmDialog, "this$0");
                // Cancel only logs an event and dismisses. The delete path is RouteClickListener's
                // default branch, which runs onDelete first.
                Analytics.getInstance().logEvent("photo", "photo_window_cancel");
                deleteConfirmDialog.dismiss();
                return;
            default:
                // Reached for type 12 and every higher value. This branch dismisses without
                // logging anything.
                Dialog photoNoticeDialog = (PhotoNoticeDialog) this.target;
                int photoNoticeType = PhotoNoticeDialog.DEFAULT_TYPE;
                photoNoticeDialog.dismiss();
                return;
        }
    }

    public MultiActionClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
