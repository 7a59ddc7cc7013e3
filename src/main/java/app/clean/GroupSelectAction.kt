package app.clean

import photoclean.PhotoCleanManager
import com.sdk.clean.PhotoClearOneCategoryActivity
import com.sdk.clean.R
import mobilesmart.sdk.api.GroupInfo
import toast.ToastUtil

class GroupSelectAction(val activity: PhotoClearOneCategoryActivity): (GroupInfo) -> Unit {
    override fun invoke(groupInfo: GroupInfo) {

        // Warns and stops when nothing is selected; the activity receives no delete callback
        if (PhotoCleanManager.selectedGroup().selectedCount <= 0) {
            ToastUtil.show(R.string.clear_sdk_please_select)
            return
        }
        // The callback is built from this groupInfo, not from the shared selection.
        activity.handleDialogResult(DeleteGroupCallback(activity,groupInfo))
    }
}
