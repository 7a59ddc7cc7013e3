/*
 * Shows the photos of PhotoCleanManager's current category as a full-screen pager above a
 * horizontal thumbnail strip, and lets the user toggle the shown photo's selection and delete the
 * selected photos. Both adapters read the same category pages list. currentPosition is written by
 * the pager's page callback and read by the check button. The selectedCount LiveData drives the
 * delete button label. A UiCallback registered between onStart and onStop refreshes the screen
 * after a delete and closes it once the category is empty.
 */
package com.sdk.clean

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.GatedStep
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.talrobex.framework.base.BaseFragmentActivity
import com.sdk.clean.databinding.ActivityPhotoDetailLayoutBinding
import mobilesmart.sdk.api.IPhotoSimilar
import photoclean.PhotoCleanManager
import mobilesmart.sdk.api.PhotoImageData
import task.TaskFinisher

open class PhotoClearPreviewActivity : BaseFragmentActivity() {

    /**
     * Built in onCreateContent, before onStart registers it; the same instance goes to both
     * register and unregister.
     */
    private lateinit var uiCallBack: UiCallback
    private lateinit var thumbnailAdapter: ThumbnailAdapter
    /**
     * Index into category().pages of the page on screen. Only onPageSelected writes it, and the
     * check button uses it to pick the photo to toggle.
     */
    @JvmField
    var currentPosition = DEFAULT_POSITION

    lateinit var binding: ActivityPhotoDetailLayoutBinding

    override fun onCreateContent(savedInstanceState: Bundle?) {
        binding = ActivityPhotoDetailLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        uiCallBack = UiCallback()

        // Observed with this lifecycle owner, so it runs only while the activity is active. A
        // count of 3 formats the label with 3. A count of 0 also clears the check icon and redraws
        // the thumbnails so their clicked markers disappear.
        PhotoCleanManager.selectedCount.observe(this, Observer {
            Log.d("photo_debug", "livedata里面有数据么 $it")
            if (it > 0) {
                binding.deleteButtonImageView.text =
                    getString(R.string.clear_sdk_select_count_quoto, it)
            } else {
                updateSelectIcon(false)
                binding.thumbnailRecyclerView.adapter?.notifyDataSetChanged()
                binding.deleteButtonImageView.text =
                    getString(R.string.sysclear_del_btn)
            }
        })

        binding.deleteButtonImageView.setOnClickListener {
            // The lambda only logs; the screen is refreshed through UiCallback.d after the delete.
            PhotoCleanManager.delete {
                Log.d("photo_debug", "这里面的删除按钮到底有没有呢write")
            }
        }

       binding.checkImageView.setOnClickListener {
           // Asks selectItem for the inverse of the current flag, then reads selected again, so
           // the icon shows whatever state selectItem left. The thumbnails are redrawn so their
           // clicked marker matches.
           PhotoCleanManager.category().pages[currentPosition].let { pageData: PhotoImageData? ->
               PhotoCleanManager.similar().selectItem(pageData, !pageData!!.selected)
               updateSelectIcon(pageData.selected)
               binding.thumbnailRecyclerView.adapter?.notifyDataSetChanged()
           }
       }



        //缩略图列表
        thumbnailAdapter = ThumbnailAdapter(this, itemClickListener = { position ->
            binding.viewPager.currentItem = position
        })

        // A thumbnail click moves the pager, and the pager's onPageSelected then moves the
        // thumbnail highlight, so both stay in step through one path.
        binding.thumbnailRecyclerView.adapter = thumbnailAdapter
        binding.thumbnailRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        //中间的大图浏览ViewPager
        binding.viewPager.adapter = ImagePagerAdapter(this)

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // For position 0 of 5 pages, page_indicator gets 1 and 5. The thumbnail highlight, the
            // check icon and the best badge are all set from the page at that index.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                PhotoCleanManager.category().pages[position].let {
                    Log.d(
                        "photo_debug",
                        "文件传输看看 ${PhotoCleanManager.category().count}  ${
                            getString(
                                R.string.page_indicator,
                                position + 1,
                                PhotoCleanManager.category().count
                            )
                        }"
                    )
                    binding.naviBar.setTitle(
                        getString(
                            R.string.page_indicator,
                            position + 1,
                            PhotoCleanManager.category().count
                        )
                    )
                    thumbnailAdapter.selectedPosition = position
                    thumbnailAdapter.notifyDataSetChanged()
                    updateSelectIcon(it.selected)
                    // The best badge appears only for a best photo in MORE_SHOOTING mode.
                    // INVISIBLE keeps its layout space.
                    if (it.isBest && PhotoCleanManager.similarType == IPhotoSimilar.a_2.MORE_SHOOTING) {
                        binding.bestImage.visibility = View.VISIBLE
                    } else {
                        binding.bestImage.visibility = View.INVISIBLE
                    }
                }
            }
        })
        // The page callback is registered before this jump, so a page change here reaches it.
        binding.viewPager.setCurrentItem(PhotoCleanManager.initialPosition)
    }

    /**
     * Called from onResume and after a delete. The title uses the pager's current item, and both
     * adapters are redrawn because they read pages directly. If deleting leaves a count of 0, the
     * activity finishes.
     */
    fun refreshUi() {
        if(PhotoCleanManager.category().count > 0){
            binding.naviBar.setTitle(
                getString(
                    R.string.page_indicator,
                    binding.viewPager.currentItem + 1,
                    PhotoCleanManager.category().count
                )
            )
            binding.thumbnailRecyclerView.adapter?.notifyDataSetChanged()
            binding.viewPager.adapter?.notifyDataSetChanged()
        } else {
            finish()
        }

    }

    /**
     * Only swaps the drawable and never changes a photo's selection.
     */
    fun updateSelectIcon(selected: Boolean) {
        if (selected) {
            binding.checkImageView.setImageResource(R.drawable.icon_image_selected)
        } else {
            binding.checkImageView.setImageResource(R.drawable.icon_image_unselect)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshUi()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so callbacks reach this screen only while it is
        // started.
        PhotoCleanManager.similar().registerUiCallback(uiCallBack)
    }

    override fun onStop() {
        super.onStop()
        PhotoCleanManager.similar().unregisterUiCallback(uiCallBack)
    }

    /**
     * Throws for null or for any finisher that is not a GatedStep.
     */
    open fun launchRequest(finisher: TaskFinisher?) {
        (finisher as GatedStep).runStep()
    }

    /**
     * Only c and d do anything here: c resets PhotoCleanManager, and d redraws through refreshUi.
     */
    inner class UiCallback : IPhotoSimilar.c_2 {
        override fun b() {
            //没用的空回调
        }

        override fun m() {
            System.currentTimeMillis()
        }

        override fun e(categoryId: Int, loadType: Int, count: Int, method: Long) {
            //没用的空回调
        }

        override fun a(similarType: IPhotoSimilar.a_2) {
        }

        override fun c() {
            PhotoCleanManager.reset()
        }

        /**
         * Runs refreshUi, which may finish the activity when nothing is left.
         */
        override fun d(cleared: Boolean) {
            Log.d("photo_debug", "PhotoDetailActivity 页面到底有onDeleteCompleted执行了没 $cleared")
            refreshUi()
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
        const val DEFAULT_TYPE = 0
    }
}
