/*
 * Sets the delete button label from a selection count. For example, 3 puts the count into the
 * label, while 0 or a negative count restores the plain delete text.
 */
package app.clean

import com.sdk.clean.PhotoClearOneCategoryActivity
import com.sdk.clean.R

class SelectCountUpdater(val activity: PhotoClearOneCategoryActivity) : (Int) -> Unit {
    override fun invoke(count: Int) {
        if (count > 0) {
            activity.binding.deleteButton.text = activity.getString(R.string.clear_sdk_select_count,count)
        } else {
            activity.binding.deleteButton.text = activity.getString(R.string.sysclear_del_btn)
        }
    }
}
