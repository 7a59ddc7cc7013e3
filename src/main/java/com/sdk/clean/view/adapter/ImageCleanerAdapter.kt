/*
 * Feeds a RecyclerView from a flat list of ImageListItem rows, each drawn as a dated group header,
 * a photo tile or a bottom row by the item's type. getItemViewType returns that type unchanged and
 * onCreateViewHolder maps 1 to a header, 3 to a tile and any other value to the bottom row,
 * building each binding by hand from child ids. Selection lives in the photo objects of the list,
 * which tile taps flip in place before calling onBottomClick; a header's delete tap hands its
 * group to onItemClick.
 */
package com.sdk.clean.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import photoclean.ImageListItem
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.sdk.clean.R
import com.sdk.clean.databinding.ItemImageCleanerBottomBinding
import com.sdk.clean.databinding.ItemImageCleanerContentBinding
import com.sdk.clean.databinding.ItemImageCleanerTitleBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects
import mobilesmart.sdk.api.IPhotoSimilar
import mobilesmart.sdk.api.GroupInfo
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ImageCleanerAdapter(private val mContext: Context, private val mMenuList: List<ImageListItem>) :
    RecyclerView.Adapter<ImageCleanerAdapter.VH>() {
    /**
     * Common holder type so onCreateViewHolder can return any row kind and onBindViewHolder can
     * branch with is-checks.
     */
    abstract class VH(view: View) : RecyclerView.ViewHolder(view)

    class TitleVH(val viewBinding: ItemImageCleanerTitleBinding) : VH(viewBinding.root)

    class ContentVH(val viewBinding: ItemImageCleanerContentBinding) : VH(viewBinding.root)

    /**
     * Keeps no binding because nothing in the bottom row is bound per position.
     */
    class BottomVH(viewBinding: ItemImageCleanerBottomBinding) : VH(viewBinding.root)

    /**
     * Receives the header's group when its delete text is tapped; while null, taps do nothing.
     */
    @JvmField
    var onItemClick: ((GroupInfo) -> Unit)? = null
    /**
     * Called with no arguments after every selection toggle from a tile, so the owner has to read
     * the new state back from the list items.
     */
    @JvmField
    var onBottomClick: (() -> Unit)? = null

    /**
     * The item's own type is the view type, so it must be 1 or 3 or it falls through to the bottom
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        return mMenuList.get(position).type
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = mMenuList.get(position)
        if (holder is TitleVH) {
            val binding = holder.viewBinding
            val timeTextView = binding.timeTextView

            val sdf = SimpleDateFormat("yyyy/MM/dd")
            // group.time is treated as seconds; widening to Long before multiplying turns
            // 1,700,000,000 s into 1,700,000,000,000 ms without 32-bit overflow. A header item
            // without a group throws here.
            timeTextView.text = sdf.format(Date(item.group!!.time.toLong() * 1000))
            // Set on every bind so a recycled header always reports its current group.
            binding.deleteTextView.setOnClickListener {
                onItemClick?.invoke(item.group)
            }
            // isClickable must be set after setOnClickListener, which makes the view clickable
            // again; a group with no selected photos gets the same color with alpha 0x80 and
            // ignores taps.
            if (item.group.selectedCount == 0) {
                binding.deleteTextView.setTextColor(Color.parseColor("#8010B502"))
                binding.deleteTextView.isClickable = false
            } else {
                binding.deleteTextView.setTextColor(Color.parseColor("#10B502"))
                binding.deleteTextView.isClickable = true
            }
        } else if (holder is ContentVH) {
            // A tile item without a photo is not bound at all.
            val photo = item.photo
            if (photo != null) {
                // Glide loads straight from the file path with disk caching off and center-crops
                // into imageView.
                val contentBinding = holder.viewBinding
                (Glide.with(mContext)
                    .load(photo.path)
                    .diskCacheStrategy(DiskCacheStrategy.NONE) as RequestBuilder<*>)
                    .centerCrop()
                    .into(contentBinding.imageView)
                // Only MORE_SHOOTING photos set the best label; for other types its visibility
                // stays as the layout or an earlier bind left it.
                if (photo.type == IPhotoSimilar.a_2.MORE_SHOOTING) {
                    if (photo.isBest) {
                        contentBinding.clearTextView.visibility = View.VISIBLE
                    } else {
                        contentBinding.clearTextView.visibility = View.INVISIBLE
                    }
                }
                // Bytes to megabytes with two decimals: 3,145,728 bytes gives 3.00M. String.format
                // uses the default locale, so the separator may be a comma.
                var size = photo.size / (1024.0 * 1024.0)
                contentBinding.fileSizeTextView.text = String.format("%.2f", size) + "M"
                if (photo.isSelected) {
                    contentBinding.checkmark.setImageResource(R.drawable.icon_image_selected)
                    contentBinding.imageViewFloat.visibility = View.VISIBLE
                } else {
                    contentBinding.checkmark.setImageResource(R.drawable.icon_image_unselect)
                    contentBinding.imageViewFloat.visibility = View.INVISIBLE
                }

                // Flips selection and redraws only this tile's checkmark and overlay without
                // notifying the adapter, so other rows keep their bound state until rebound.
                contentBinding.checkmark.setOnClickListener {
                    photo.isSelected = !photo.isSelected
                    contentBinding.imageViewFloat.visibility = if (photo.isSelected) View.VISIBLE else View.INVISIBLE
                    contentBinding.checkmark.setImageResource(if (photo.isSelected) R.drawable.icon_image_selected else R.drawable.icon_image_unselect)
                    onBottomClick?.invoke()
                }

                // Tapping the image flips the same flag but rebinds every row through
                // notifyDataSetChanged instead of updating only this tile.
                contentBinding.imageView.setOnClickListener {
                    photo.isSelected = !photo.isSelected
                    notifyDataSetChanged()
                    onBottomClick?.invoke()
                }

            }
        }
    }

    override fun getItemCount(): Int {
        return mMenuList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType == 1) {
            val view =
                LayoutInflater.from(this.mContext).inflate(R.layout.item_image_cleaner_title, parent, false)
            // id always holds the last id looked up, so the exception below names the first child
            // that was missing.
            var id = R.id.deleteTextView
            val deleteTextView = ViewBindings.findChildViewById<TextView>(view, id)
            if (deleteTextView != null) {
                id = R.id.timeTextView
                val timeTextView = ViewBindings.findChildViewById<TextView>(view, id)
                if (timeTextView != null) {
                    return TitleVH(
                        ItemImageCleanerTitleBinding(
                            (view as ConstraintLayout),
                            deleteTextView as TextView,
                            timeTextView as TextView
                        )
                    )
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                id
            ))
        } else if (viewType == 3) {
            val view = LayoutInflater.from(this.mContext)
                .inflate(R.layout.item_image_cleaner_content, parent, false)
            // Children are checked in order checkmark, clearTextView, fileSizeTextView, imageView,
            // imageViewFloat; the first missing one ends the chain and is reported.
            var id = R.id.checkmark
            val checkmark = ViewBindings.findChildViewById<ImageView>(view, id)
            if (checkmark != null) {
                id = R.id.clearTextView
                val clearTextView = ViewBindings.findChildViewById<TextView>(view, id)
                if (clearTextView != null) {
                    id = R.id.fileSizeTextView
                    val fileSizeTextView = ViewBindings.findChildViewById<TextView>(view, id)
                    if (fileSizeTextView != null) {
                        id = R.id.imageView
                        val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (imageView != null) {
                            id = R.id.imageViewFloat
                            val imageViewFloat = ViewBindings.findChildViewById<ImageView>(view, id)
                            if (imageViewFloat != null) {
                                return ContentVH(
                                    ItemImageCleanerContentBinding(
                                        view as ConstraintLayout,
                                        checkmark as ImageView,
                                        clearTextView as TextView,
                                        fileSizeTextView as TextView,
                                        imageView as ImageView,
                                        imageViewFloat as ImageView
                                    )
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                id
            ))
        } else {
            // Any view type other than 1 or 3 lands here, and only the root view is needed.
            val rootView = LayoutInflater.from(this.mContext)
                .inflate(R.layout.item_image_cleaner_bottom, parent, false)
            Objects.requireNonNull<View?>(rootView, "rootView")

            // The root must be a ConstraintLayout or this cast throws.
            return BottomVH(ItemImageCleanerBottomBinding(rootView as ConstraintLayout))
        }
    }
}
