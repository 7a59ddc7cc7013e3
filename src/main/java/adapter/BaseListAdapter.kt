/*
 * Base for list adapters: lazily created item and selection lists; subclasses create view holders
 * and refresh.
 */
package adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseListAdapter<T : Any, VH : BaseViewHolder> {
    val items: ArrayList<T> by lazy { arrayListOf() }
    abstract fun createViewHolder(): BaseViewHolder

    abstract fun refresh()
    val selected: ArrayList<T> by lazy { arrayListOf() }
}
