package binder

import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The item binder of a BaseBinderAdapter row (the adapter keeps them as Any rows). */
typealias ItemBinder = BaseItemBinder<Any, BaseViewHolder>
