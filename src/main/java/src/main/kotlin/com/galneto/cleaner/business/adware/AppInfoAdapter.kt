/*
 * RecyclerView adapter that shows scan results as one card per ScanItem, using a single layout and
 * holder type. It keeps a reference to the caller's mutable list rather than a copy. updateList
 * empties that list, copies the new entries in and redraws every row.
 */
package com.galneto.cleaner.business.adware

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galneto.cleaner.databinding.ItemVirusScanResultInterBinding
import logging.Logger
import scan.ScanItem

class AppInfoAdapter(
    private val context: Context,
    private val items: MutableList<ScanItem>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holder base that lets onBindViewHolder bind any row through a single call.
     */
    abstract class VH(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(data: ScanItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemVirusScanResultInterBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return AppInfoVH(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns AppInfoVH, which extends VH.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VH).bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: List<ScanItem>) {
        Logger.log("te-test-VirusScanResultActivity", "updateList")
        // Clearing and refilling changes the list passed to the constructor, so the caller's list
        // changes too.
        items.clear()
        items.addAll(list)
        // The whole list is replaced, so every row is redrawn instead of sending per-item change
        // events.
        notifyDataSetChanged()
    }

    class AppInfoVH(val binding: ItemVirusScanResultInterBinding) : VH(binding.root) {

        @SuppressLint("SetTextI18n")
        override fun bind(data: ScanItem) {
            binding.tvAppName.text = data.info.appName
            binding.tvPackageName.text = data.info.packageName
            // Each field is shown as a fixed Chinese label followed by the raw value.
            binding.tvCategory.text = "行为分类: ${data.info.category}"
            binding.tvScore.text = "分数: ${data.info.score}"
            binding.tvVirusName.text = "家族名称: ${data.info.familyName}"
            binding.tvMd5.text = "MD5: ${data.info.md5}"
            binding.tvSummary.text = "行为描述: ${data.info.description}"


        }

    }
}
