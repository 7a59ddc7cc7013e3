/*
 * Deletes the selected group's items and logs a delete event for the current category. It leaves
 * the selection count unchanged.
 */
package app.clean

import photoclean.PhotoCleanManager
import stats.Analytics

object DeleteSelectedAction: () -> Unit {
    override fun invoke() {
        PhotoCleanManager.repository().deleteItems(PhotoCleanManager.selectedGroup())
        Analytics.getInstance().logEvent("photo",String.format("photo_window_delete_%s",PhotoCleanManager.categoryName(PhotoCleanManager.currentCategory)))
    }
}
