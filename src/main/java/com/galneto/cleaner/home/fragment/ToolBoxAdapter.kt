/*
 * Shows a list of tool entries, inflating one row per item and passing each row tap to that item's
 * click handler.
 */
package com.galneto.cleaner.home.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.galneto.cleaner.databinding.ItemToolboxHotToolsBinding
import com.galneto.qnqlw.R

import app.home.click.ToolBoxItem

class ToolBoxAdapter(val items: List<ToolBoxItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Binds the row layout by hand, looking up the icon before the title; id tracks the last
     * lookup, so the exception names whichever view was missing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_toolbox_hot_tools, parent, false)
        var id = R.id.iv_icon
        val ivIcon = ViewBindings.findChildViewById<ImageView>(view, id)
        if (ivIcon != null) {
            id = R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, id)
            if (tvTitle != null) {
                // The binding constructor takes the root, icon and title in that order, and the
                // root must be a ConstraintLayout.
                return VH(ItemToolboxHotToolsBinding(view as ConstraintLayout, ivIcon, tvTitle))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates VH.
        val vh = holder as VH
        val item = items[position]
        vh.binding.iconImage.setImageResource(item.iconRes)
        vh.binding.titleText.text = item.title
        // The listener is set on every bind, so a recycled row calls the click of the item it now
        // shows, not the one it was first bound to.
        vh.binding.root.setOnClickListener { item.click() }
    }

    override fun getItemCount(): Int = items.size

    inner class VH(val binding: ItemToolboxHotToolsBinding) : RecyclerView.ViewHolder(binding.root)

}
