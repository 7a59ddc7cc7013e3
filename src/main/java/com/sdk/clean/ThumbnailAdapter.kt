/*
 * Supplies the thumbnail strip, with one cell per page of PhotoCleanManager's current category,
 * read fresh on each count and bind. Each cell loads its image through Glide without disk caching.
 * It shows a pointer when it is the highlighted position and a clicked marker when the photo is
 * selected. The owner sets selectedPosition and calls notifyDataSetChanged to move the highlight,
 * and clicks return the position through itemClickListener.
 */
package com.sdk.clean

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sdk.clean.databinding.ItemThumbnailBinding
import photoclean.PhotoCleanManager
import mobilesmart.sdk.api.PhotoImageData
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ThumbnailAdapter(
    private val context: Context,
    private val itemClickListener: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 matches no position, since positions start at 0, so no cell is highlighted until the
     * owner sets it.
     */
    var selectedPosition = -1

    inner class ThumbnailViewHolder(val binding: ItemThumbnailBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        /**
         * The count follows the live pages list, so after deletions the owner has to call
         * notifyDataSetChanged.
         */
        return PhotoCleanManager.category().pages.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as ThumbnailViewHolder).apply {
            PhotoCleanManager.category().pages[position].let { pageData ->
                Glide.with(context).load(pageData.path).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop()
                    .into(binding.thumbnailImageView)
                // Setting isSelected also lets selector drawables on the cell react to the
                // highlight.
                holder.itemView.isSelected = position == selectedPosition
                if (holder.itemView.isSelected) {
                    binding.pointerImageView.visibility = View.VISIBLE
                } else {
                    binding.pointerImageView.visibility = View.INVISIBLE
                }
                // The cast gives access to selected, which decides whether the clicked marker
                // shows.
                if ((pageData as PhotoImageData).selected) {
                    binding.clicked.visibility = View.VISIBLE
                } else {
                    binding.clicked.visibility = View.INVISIBLE
                }
                if(pageData.selected){
                        binding.clicked.visibility
                }
                // The listener captures the position at bind time, and the owner's full redraws
                // rebind it.
                holder.itemView.setOnClickListener {
                    itemClickListener(position)
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ThumbnailViewHolder(
            ItemThumbnailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
