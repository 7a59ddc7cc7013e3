/*
 * Shows one similarity category from the photo-clean scan as a three-column grid, with a layout
 * chosen by PhotoCleanManager.similarType. For the shot-group categories, initGroupList flattens
 * the scan's groups into header, photo and footer entries in items, which ImageCleanerAdapter and
 * a span lookup then share. For the other listed categories, the inner grid adapter reads the
 * first scan group directly. SimilarCallback is registered in initView and onResume and
 * unregistered in onStop. After a clean or delete it rebuilds the list, or finishes the activity
 * once the scan count reaches zero.
 */
package com.sdk.clean

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import photoclean.ImageListItem
import photoclean.PhotoCleanManager
import app.adware.ClickHandler
import app.callbacks.MultiActionClickListener
import app.clean.CategoryClickListener
import app.clean.DeleteGroupCallback
import app.clean.GroupSelectAction
import app.clean.ReloadAction
import app.clean.SelectAllClickListener
import app.clean.SelectCountUpdater
import app.common.CoroutineUtils
import app.home.click.MultiTypeObserver
import com.bumptech.glide.Glide
import com.talrobex.framework.base.BaseFragmentActivity
import com.sdk.clean.databinding.ActivityImageCleanerDetailBinding
import com.sdk.clean.view.ImageItemView
import com.sdk.clean.view.adapter.ImageCleanerAdapter
import mobilesmart.sdk.api.PhotoSimilarSdk
import mobilesmart.sdk.api.IPhotoSimilar
import com.bumptech.glide.load.engine.DiskCacheStrategy
import task.TaskFinisher

open class PhotoClearOneCategoryActivity : BaseFragmentActivity() {
    lateinit var binding: ActivityImageCleanerDetailBinding
    private lateinit var mCallback: SimilarCallback
    /**
     * Only the group layout uses this list. It is a val, and the adapter and the span lookup both
     * read this same instance, so initGroupList clears and refills it in place.
     */
    private val items = ArrayList<ImageListItem>()
    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityImageCleanerDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Returns before mCallback, the observer or any adapter is set up, so this category never
        // reaches the rest of initView.
        if (PhotoCleanManager.similarType == IPhotoSimilar.SimilarType.OTHER) {
            finish()
            return
        }

        PhotoCleanManager.similarInstance =
            PhotoSimilarSdk.getInstance(CoroutineUtils.appInstance)
        mCallback = SimilarCallback()

        PhotoCleanManager.similar().registerUiCallback(mCallback)
        PhotoCleanManager.refreshStatus()

        // The observer is bound to this activity's lifecycle, so LiveData stops delivering to it
        // once the activity is destroyed.
        PhotoCleanManager.liveData
            .observe(
                this,
                MultiTypeObserver(
                    SelectCountUpdater(this),
                    1
                )
            )
        // These three categories show photos grouped, with each group framed by a full-width
        // header and footer.
        when (PhotoCleanManager.similarType) {
            IPhotoSimilar.SimilarType.MORE_SHOOTING, IPhotoSimilar.SimilarType.CONTINUOUS_SHOOTING, IPhotoSimilar.SimilarType.BEAUTY -> {
                initGroupList()
                binding.recyclerView.adapter = ImageCleanerAdapter(this, items).apply {
                    onItemClick = GroupSelectAction(this@PhotoClearOneCategoryActivity)
                    onBottomClick = ReloadAction(this@PhotoClearOneCategoryActivity)
                }
                // With no item animator, the notifyDataSetChanged in refreshList redraws the grid
                // without change animations.
                binding.recyclerView.itemAnimator = null
                val gridManager = GridLayoutManager(this, 3)
                // image rows take one column each; group headers and footers span the whole row
                gridManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Must match the type values set in initGroupList; any other type
                        // takes the full row of 3.
                        return if (items[position].type == 3) 1 else 3
                    }
                }
                binding.recyclerView.layoutManager = gridManager
            }

            // These categories show a flat grid of the first scan group only. Any later groups are
            // not displayed.
            IPhotoSimilar.SimilarType.FUZZY, IPhotoSimilar.SimilarType.VISUAL, IPhotoSimilar.SimilarType.LIGHT_DARK, IPhotoSimilar.SimilarType.SCREEN_SHOT -> {
                binding.recyclerView.adapter = ImageCleanerGridAdapter()
                binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
                // One more decoration is added each time this branch runs.
                binding.recyclerView.addItemDecoration(GridSpacingItemDecoration())
            }

            else -> {}
        }

        binding.deleteButton.setOnClickListener(ClickHandler(this, 12))
        // Only MORE_SHOOTING shows the clear hint and wires the select view. In other categories
        // that view gets no listener here.
        if(PhotoCleanManager.similarType==IPhotoSimilar.SimilarType.MORE_SHOOTING) {
            binding.clearHint.visibility = View.VISIBLE
            binding.select.setOnClickListener(SelectAllClickListener.INSTANCE)
        }
        binding.selectAll.setOnClickListener(
            MultiActionClickListener(this, 9))

        // OTHER and any unmatched type keep the navigation bar's default title.
        when(PhotoCleanManager.similarType){
            IPhotoSimilar.SimilarType.FUZZY->  binding.naviBar.setTitle(getString(R.string.photo_similar_fuzzy_list_titlebar))
            IPhotoSimilar.SimilarType.SCREEN_SHOT->  binding.naviBar.setTitle(getString(R.string.photo_similar_snapshot_list_titlebar))
            IPhotoSimilar.SimilarType.VISUAL->  binding.naviBar.setTitle(getString(R.string.photo_similar_simple_list_titlebar))
            IPhotoSimilar.SimilarType.MORE_SHOOTING->  binding.naviBar.setTitle(getString(R.string.photo_similar_more_list_titlebar))
            IPhotoSimilar.SimilarType.BEAUTY->  binding.naviBar.setTitle(getString(R.string.photo_similar_beauty_list_titlebar))
            IPhotoSimilar.SimilarType.CONTINUOUS_SHOOTING->  binding.naviBar.setTitle(getString(R.string.photo_similar_continus_list_titlebar))
            IPhotoSimilar.SimilarType.LIGHT_DARK->  binding.naviBar.setTitle(getString(R.string.photo_similar_dark_bright_list_titlebar))

            else -> {}
        }
    }


     /**
      * Each group produces a header entry holding the group, one entry per photo, and a footer
      * entry holding neither. For example, two groups of 3 and 2 photos yield 5 + 4 = 9 entries.
      */
     fun initGroupList() {
        // Clearing first stops repeated calls from refreshList from appending a second copy of
        // every group.
        items.clear()
        for (group in PhotoCleanManager.scanObject().mGroupList) {
            items.add(ImageListItem(null, group, 1, 1))
            for (photo in group.mItemList) {
                items.add(ImageListItem(photo, null, 3, 2))
            }
            items.add(ImageListItem(null, null, 2, 3))
        }
         Log.d("xixixi","initGroupList: ${items}")
    }





    /**
     * Receives scan and clean events from the similar instance while registered. Progress,
     * type-change and heartbeat events change nothing on screen.
     */
    inner class SimilarCallback : IPhotoSimilar.UiCallback {
        override fun onProgress(
            scanType: Int, entry: Int, progress: Int, totalSize: Long
        ) {
        }

        override fun onScanStopped() {
            PhotoCleanManager.notifyResult()
        }

        override fun onCleanFinished() {
            // The list is rebuilt, or the activity finished, before notifyResult publishes the new
            // state.
            refreshList()
            PhotoCleanManager.notifyResult()
        }

        override fun onSimilarTypeChanged(newType: IPhotoSimilar.SimilarType) {
        }

        override fun onDeleteCompleted(errorCode: Boolean) {
            Log.d("dev",  " 调用了onDeleteCompleted "+errorCode)
            // Runs the same sequence as onCleanFinished, whatever the errorCode value.
            refreshList()
            PhotoCleanManager.notifyResult()
        }

        override fun onHeartbeat() {
            System.currentTimeMillis()
        }
    }


    /**
     * Holds no data of its own. Each bind and each item count re-reads the first group of the
     * current scan result, so refreshList only needs to notify it.
     */
    inner class ImageCleanerGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class ImageViewHolder(itemView: ImageItemView) : RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = ImageItemView(parent.context, null, 0)
            return ImageViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Position indexes straight into the first group's item list, which matches the range
            // that getItemCount reports.
            val item = PhotoCleanManager.scanObject().mGroupList[0].mItemList[position]
            with(holder as ImageViewHolder) {
                with(itemView as ImageItemView) {
                    Glide.with(this@PhotoClearOneCategoryActivity)
                        .load(item.path)
                        .diskCacheStrategy(
                            DiskCacheStrategy.AUTOMATIC).centerCrop().into(imageView)
                    // Converts bytes to megabytes with two decimals: 3,670,016 bytes / 1,048,576
                    // gives "3.50M". The format uses the device's default locale, so the decimal
                    // separator can be a comma.
                    setFileSize(String.format("%.2f",
                        item.size.toDouble() / (1024 * 1024).toDouble()) + "M")
                    setCheckboxChecked(item.selected)
                    setCheckboxClickListener(SelectItemAction(item, this, this@ImageCleanerGridAdapter, position))
                    imageView.setOnClickListener(
                        CategoryClickListener(
                            item, this@PhotoClearOneCategoryActivity,
                            1
                        )
                    )
                }
            }
        }

        override fun getItemCount(): Int {
            // With no groups the count is 0, so onBindViewHolder never indexes into an empty group
            // list.
            return if(PhotoCleanManager.scanObject().mGroupList.isEmpty()){
                0
            }else{
                PhotoCleanManager.scanObject().mGroupList[0].mItemList.size
            }
        }
    }


    /**
     * Gives every cell a 15-pixel gap on each side, assuming three columns to match the grid
     * manager.
     */
    class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {
        private val spanCount = 3
        private val spacing = 15

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {

            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount

            // Splits the spacing so each gap between columns adds up to 15. Column 0 gets left 15
            // / right 5, column 1 gets 10 / 10, and column 2 gets 5 / 15.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            // Only the first row gets top spacing. Every later row gets its top gap from the
            // bottom offset of the row above.
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        }
    }

    /**
     * Open so that subclasses can change how the preview is launched.
     */
    open fun openPreview() {
        startActivity(
            Intent(this, PhotoClearPreviewActivity::class.java))
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Treats the action bar's up arrow as the back action.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    @SuppressLint("NotifyDataSetChanged")
    fun refreshList(){
        // A count of zero means nothing is left to show, so the screen closes instead of showing
        // an empty grid.
        if (PhotoCleanManager.scanObject().count > 0) {
            // Covers the case where initView returned early or matched no category and left no
            // adapter.
            if (binding.recyclerView.adapter == null) return
            // Rebuilds items even for the flat layout, whose adapter does not read the list.
            initGroupList()
            binding.recyclerView.adapter?.notifyDataSetChanged()
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores the registration that onStop removes, so events reach this screen after it
        // returns from the background.
        PhotoCleanManager.similar().registerUiCallback(mCallback)
        PhotoCleanManager.refreshStatus()
    }

    override fun onStop() {
        super.onStop()
        PhotoCleanManager.similar().unregisterUiCallback(mCallback)
    }


    fun confirmClear(finisher: TaskFinisher) {
        // Passes the finisher to handleActivityResult, which requires it to be a GatedStep.
        handleActivityResult(finisher)
    }

    open fun handleDialogResult(finisher: TaskFinisher?) {
        (finisher as DeleteGroupCallback).execute()
    }

    open fun handleActivityResult(finisher: TaskFinisher?) {
        (finisher as androidx.activity.result.GatedStep).runStep()
    }

    companion object {
        const val NONE_POSITION = 0
        const val DEFAULT_TYPE = 0
    }



}
