/*
 * Deletes the items of the selected group. Then it resets the shared selection count to zero and
 * logs a delete event naming the current category.
 */
package app.clean

import photoclean.PhotoCleanManager
import stats.Analytics

object DeleteAllAction: () -> Unit {
    override fun invoke() {
        PhotoCleanManager.repository().deleteItems(PhotoCleanManager.selectedGroup())
        PhotoCleanManager.selectCount.postValue(0)
        Analytics.getInstance().logEvent("photo",String.format("photo_window_delete_%s",PhotoCleanManager.categoryName(PhotoCleanManager.currentCategory)))
    }
}
