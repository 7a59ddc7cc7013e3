package app.clean

import photoclean.PhotoCleanManager
import com.sdk.clean.PhotoClearOneCategoryActivity
import com.sdk.clean.R
import mobilesmart.sdk.api.GroupInfo
import toast.ToastUtil

class GroupSelectAction(val activity: PhotoClearOneCategoryActivity): (GroupInfo) -> Unit {
    override fun invoke(groupInfo: GroupInfo) {

        // Only warns when nothing is selected; the activity still receives the delete callback
        if (PhotoCleanManager.selectedGroup().selectedCount <= 0) {
            ToastUtil.show(R.string.clear_sdk_please_select)
        }
        // The callback is built from this groupInfo, not from the shared selection.
        activity.handleDialogResult(DeleteGroupCallback(activity,groupInfo))
    }
}
