/*
 * A no-argument function object that toggles one grid item's selection through PhotoCleanManager,
 * copies the new state to its checkbox and rebinds that position in the adapter.
 */
package com.sdk.clean

import com.sdk.clean.view.ImageItemView
import photoclean.PhotoCleanManager
import mobilesmart.sdk.api.PhotoImageData

class SelectItemAction(private val item: PhotoImageData, private val itemView: ImageItemView,
                       val adapter: PhotoClearOneCategoryActivity.ImageCleanerGridAdapter, private val position: Int):()->Unit{
    override fun invoke() {
        PhotoCleanManager.similar().selectItem(item, !item.selected)
        itemView.setCheckboxChecked(item.selected)
        adapter.notifyItemChanged(position)
    }
}
