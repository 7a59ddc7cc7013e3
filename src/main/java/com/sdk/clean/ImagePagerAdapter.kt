package com.sdk.clean

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import photoclean.PhotoCleanManager

/**
 * Full-size pages of the preview, read from PhotoCleanManager.category().pages.
 */
class ImagePagerAdapter(private val context: Context) : RecyclerView.Adapter<ImagePagerAdapter.PageVH>() {

    class PageVH(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageVH {
        val imageView = ImageView(context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return PageVH(imageView)
    }

    override fun onBindViewHolder(holder: PageVH, position: Int) {
        Glide.with(context).load(PhotoCleanManager.category().pages[position].path).into(holder.imageView)
    }

    override fun getItemCount(): Int = PhotoCleanManager.category().pages.size
}
