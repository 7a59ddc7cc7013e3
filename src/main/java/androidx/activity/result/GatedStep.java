package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import com.galneto.cleaner.business.activity.MessageBoxOpenActivity;
import com.galneto.cleaner.business.clean.CoolingDownActivity;
import com.galneto.cleaner.business.clean.MemoryBoostActivity;
import com.galneto.cleaner.business.clean.TrashCleanActivity;
import com.galneto.cleaner.business.clean.WxCleanActivity;
import com.galneto.cleaner.home.MainActivity;
import com.sdk.clean.PhotoClearOneCategoryActivity;
import com.sdk.clean.PhotoClearPreviewActivity;

import app.clean.DeleteAllAction;
import photoclean.PhotoCleanManager;
import photodialog.DeleteConfirmDialog;
import task.TaskFinisher;

/**
 * A step run once its gate (VIP check, exit dialog) lets it through; {@link #runStep()} runs it.
 * 3: MainActivity's exit dialog opens the feature it offers; 5: a photo category asks before
 * deleting its selected photos; 6: the photo preview deletes its selected photos.
 */
public final class GatedStep implements TaskFinisher {
    public final Object target;
    public final int index;

    public GatedStep(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onFinish() {
        runStep();
    }

    public void runStep() {
        switch (index) {
            case 3: {
                MainActivity activity = (MainActivity) target;
                Intent intent = exitIntent(activity, activity.exitDialog == null ? -1 : activity.exitDialog.type);
                if (intent != null) {
                    activity.startActivity(intent);
                }
                return;
            }
            case 5: {
                PhotoClearOneCategoryActivity activity = (PhotoClearOneCategoryActivity) target;
                new DeleteConfirmDialog(activity, PhotoCleanManager.selectedGroup().items, DeleteAllAction.INSTANCE).show();
                return;
            }
            default: {
                PhotoClearPreviewActivity activity = (PhotoClearPreviewActivity) target;
                new DeleteConfirmDialog(activity, PhotoCleanManager.selectedGroup().items, DeleteAllAction.INSTANCE).show();
            }
        }
    }

    /** The feature of the exit dialog type: 1 clean, 2 boost, 3 cooling, 4 notification clean, 5 WeChat. */
    private static Intent exitIntent(Activity activity, int type) {
        switch (type) {
            case 1:
                return TrashCleanActivity.createIntent();
            case 2:
                return new Intent(activity, MemoryBoostActivity.class);
            case 3:
                return CoolingDownActivity.createIntent();
            case 4:
                return new Intent(activity, MessageBoxOpenActivity.class);
            case 5:
                return WxCleanActivity.createPermissionIntent();
            default:
                return null;
        }
    }
}
