/*
 * Deletes the items of the group given at construction through the shared repository, and logs
 * nothing.
 */
package app.clean

import photoclean.PhotoCleanManager
import mobilesmart.sdk.api.GroupInfo

class DeleteGroupAction(val group: GroupInfo) : () -> Unit {
    override fun invoke() {
        PhotoCleanManager.repository().deleteItems(group)
    }
}
