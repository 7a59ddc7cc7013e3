package com.sdk.clean

import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.clean.CategoryClickListener
import com.talrobex.framework.base.BaseFragmentActivity
import com.talrobex.framework.view.NaviBar
import mobilesmart.sdk.api.IPhotoSimilar
import photoclean.PhotoCleanManager

/**
 * Entry of the similar-photo clean: scans the photos on storage and lists one row per category
 * (similar, burst, beauty, blurred, plain, dark/bright, screenshots) with its count and size.
 * A row with photos opens the category through openCategory().
 */
open class PhotoClearEntryActivity : BaseFragmentActivity() {
    /** The engine; the subclass obtains it on resume. */
    var photoSimilar: IPhotoSimilar? = null

    val uiCallback: Lazy<IPhotoSimilar.c_2> = lazy { EntryCallback() }

    private lateinit var progressText: TextView
    private lateinit var listView: LinearLayout

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_photo_clear_entry)
        findViewById<NaviBar>(R.id.navi_bar).setTitle(getString(R.string.photo_entry_title))
        progressText = findViewById(R.id.photo_entry_progress)
        listView = findViewById(R.id.photo_entry_list)
        refreshList()
    }

    /** Opens the category in PhotoCleanManager.similarType. */
    open fun openCategory() {
        startActivity(Intent(this, PhotoClearOneCategoryActivity::class.java))
    }

    /** Starts a scan unless one runs; the rows fill in when it ends. */
    fun startScan() {
        val similar = photoSimilar ?: return
        PhotoCleanManager.similarInstance = similar
        if (!similar.isScanning) {
            similar.startScan()
        }
        if (::progressText.isInitialized) {
            progressText.setText(R.string.photo_entry_scanning)
        }
    }

    /** Rebuilds the category rows from the engine's last results. */
    fun refreshList() {
        if (!::listView.isInitialized) return
        val similar = photoSimilar ?: PhotoCleanManager.similar()
        listView.removeAllViews()
        val inflater = LayoutInflater.from(this)
        for (category in similar.allCategoryList) {
            val row = inflater.inflate(R.layout.item_photo_clear_entry, listView, false) as TextView
            row.text = getString(
                R.string.photo_entry_item, categoryTitle(category.similarType), category.count,
                Formatter.formatFileSize(this, category.size)
            )
            val select = CategoryClickListener(category, this, 0)
            row.setOnClickListener { view ->
                select.onClick(view)
                if (category.count > 0) openCategory()
            }
            listView.addView(row)
        }
    }

    private fun categoryTitle(type: IPhotoSimilar.SimilarType): String = getString(
        when (type) {
            IPhotoSimilar.SimilarType.CONTINUOUS_SHOOTING -> R.string.photo_similar_continus_list_titlebar
            IPhotoSimilar.SimilarType.BEAUTY -> R.string.photo_similar_beauty_list_titlebar
            IPhotoSimilar.SimilarType.FUZZY -> R.string.photo_similar_fuzzy_list_titlebar
            IPhotoSimilar.SimilarType.VISUAL -> R.string.photo_similar_simple_list_titlebar
            IPhotoSimilar.SimilarType.LIGHT_DARK -> R.string.photo_similar_dark_bright_list_titlebar
            IPhotoSimilar.SimilarType.SCREEN_SHOT -> R.string.photo_similar_snapshot_list_titlebar
            else -> R.string.photo_similar_more_list_titlebar
        }
    )

    override fun onStop() {
        super.onStop()
        photoSimilar?.unregisterUiCallback(uiCallback.value)
    }

    private inner class EntryCallback : IPhotoSimilar.c_2 {
        override fun a(type: IPhotoSimilar.a_2?) {
            refreshList()
        }

        override fun b() {
            progressText.text = ""
            refreshList()
        }

        override fun c() {
            refreshList()
        }

        override fun d(ok: Boolean) {
            refreshList()
        }

        override fun e(progress: Int, total: Int, found: Int, size: Long) {
            progressText.text = "${getString(R.string.photo_entry_scanning)} $progress/$total"
        }

        override fun m() {
        }
    }
}
