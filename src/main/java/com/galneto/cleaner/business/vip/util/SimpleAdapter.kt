/*
 * A generic RecyclerView adapter for one row type. Subclasses supply createBinding to inflate a
 * view binding and bindItem to fill it. The base class holds the item list, wraps each binding in
 * SimpleVH and routes row clicks to onItemClicked.
 */
package com.galneto.cleaner.business.vip.util

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * <pre>
 *     desc   : 简单的RecyclerView Adapter
 * </pre>
 */
abstract class SimpleAdapter<V : ViewBinding, T : Any>(val context: Context) :
    RecyclerView.Adapter<SimpleAdapter<V, T>.SimpleVH>() {

    /**
     * Callers change this list directly, and the RecyclerView only shows the changes after a
     * notify call on the adapter.
     */
    val items: ArrayList<T> = emptyList<T>().toMutableList() as ArrayList<T>
    var onItemClicked: (item: T, position: Int) -> Unit = { _, _ -> }

    inner class SimpleVH(val viewBinding: V) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleVH {
        val inflater = LayoutInflater.from(parent.context)
        val binding: V = createBinding(inflater, parent)
        return SimpleVH(binding)
    }

    override fun onBindViewHolder(holder: SimpleVH, position: Int) {
        val item = items[position]
        // Each bind replaces the row's click listener, which captures the item and position from
        // this bind.
        holder.viewBinding.root.setOnClickListener { onItemClicked(item, position) }
        bindItem(context, holder.viewBinding, item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * 自定义视图绑定
     * @param inflater LayoutInflater
     * @param parent ViewGroup
     * @return ViewBinding
     */
    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): V

    /**
     * 自定义item绑定
     * @param context Context
     * @param binding ViewBinding
     * @param item Bean
     */
    abstract fun bindItem(context: Context, binding: V, item: T)
}
