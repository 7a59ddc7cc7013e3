/*
 * Task-finish callback for the one-category photo screen. When the task ends it shows a delete
 * confirmation dialog for the group's items, whose action is a DeleteGroupAction built from the
 * same group, then logs an analytics event under the photo category.
 */
package app.clean;

import com.sdk.clean.PhotoClearOneCategoryActivity;

import java.util.Arrays;

import stats.Analytics;
import photodialog.DeleteConfirmDialog;
import photoclean.PhotoCleanManager;
import mobilesmart.sdk.api.GroupInfo;
import task.TaskFinisher;

public final class DeleteGroupCallback
    implements TaskFinisher
{

    public final PhotoClearOneCategoryActivity activity;
    public final GroupInfo groupInfo;

    @Override
    public final void onFinish()
    {
        PhotoClearOneCategoryActivity photoclearonecategoryactivity = activity;
        GroupInfo obj = groupInfo;
        (new DeleteConfirmDialog(photoclearonecategoryactivity, obj.items, new DeleteGroupAction(obj))).show();
        Analytics analytics = Analytics.getInstance();
        Object aobj[] = new Object[1];
        aobj[0] = PhotoCleanManager.similarTypeName(PhotoCleanManager.similarType);
        // The one-element array fills the single %s, so the event name is the prefix followed by
        // the current similar type's name.
        String s = String.format("photo_window_delete_%s", Arrays.copyOf(aobj, 1));
        analytics.track("photo", s);
    }

    public DeleteGroupCallback(PhotoClearOneCategoryActivity photoclearonecategoryactivity, GroupInfo groupinfo)
    {
        activity = photoclearonecategoryactivity;
        groupInfo = groupinfo;
    }
}
