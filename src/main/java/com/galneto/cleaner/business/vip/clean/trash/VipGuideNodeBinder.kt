/*
 * A RecyclerView tree binder for the VIP trash header row: createViewHolder wraps the inflated
 * item_vip_trash_header view, and bindView hooks its vip_trash_btn to a RouteClickListener.
 */
package com.galneto.cleaner.business.vip.clean.trash

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.RouteClickListener
import com.ralrobex.sdk.trash.views.TreeViewBinder
import com.galneto.qnqlw.R
import trash.TreeNode

class VipGuideNodeBinder(@JvmField val activity: Activity) : TreeViewBinder<RecyclerView.ViewHolder>() {
    override fun getLayoutId(): Int = R.layout.item_vip_trash_header

    class VipGuideNodeBinderHolder(view: View) : TreeViewBinder.ViewHolder(view)

    /**
     * bindView casts its holder back to the type created here, so the two must stay in step.
     */
    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return VipGuideNodeBinderHolder(view)
    }

    override fun bindView(
        holder: RecyclerView.ViewHolder,
        position: Int,
        node: TreeNode<*>
    ) {
        holder as VipGuideNodeBinderHolder
        // The listener gets this binder and the fixed argument 4.
        holder.itemView.findViewById<View>(R.id.vip_trash_btn).setOnClickListener(RouteClickListener(this, 4))
    }
}
