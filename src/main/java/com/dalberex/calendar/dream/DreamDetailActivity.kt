package com.dalberex.calendar.dream

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import calendar.CalendarDelegate
import com.dalberex.calendar.CalendarUnlockBar
import com.dalberex.calendar.R
import com.dalberex.calendar.db.CalendarDataBase
import com.dalberex.calendar.db.bean.DreamHistoryBean
import com.talrobex.framework.base.BaseFrameActivity
import com.talrobex.framework.view.NaviBar
import helper.ViewColorHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The meanings found for a dream keyword; the keyword goes into the search history. While dream
 * meanings are locked only the matching keywords show.
 */
class DreamDetailActivity : BaseFrameActivity() {

    companion object {
        const val EXTRA_KEYWORD = "extra_keyword"

        @JvmStatic
        fun createIntent(context: Context, keyword: String): Intent =
            Intent(context, DreamDetailActivity::class.java).putExtra(EXTRA_KEYWORD, keyword)
    }

    var entries: List<DreamEntry> = emptyList()
        private set
    var unlocked = true
        private set
    private val adapter = Adapter()

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        super.onSafeCreate(savedInstanceState)
        ViewColorHelper.setStatusBarColor(this, R.color.basic_color_red)
        setContentView(R.layout.calendar_activity_dream_detail)
        findViewById<NaviBar>(R.id.navi_bar).setTitle(getString(R.string.calendar_dream_detail_title))
        val keyword = intent.getStringExtra(EXTRA_KEYWORD)?.trim() ?: ""
        findViewById<TextView>(R.id.tv_keyword).text = keyword
        val list = findViewById<RecyclerView>(R.id.rv_meanings)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        lifecycleScope.launch(Dispatchers.IO) {
            val found = DreamBook.search(applicationContext, keyword)
            if (keyword.isNotEmpty()) {
                CalendarDataBase.getInstance().dreamHistoryDao.insert(DreamHistoryBean(System.currentTimeMillis(), keyword))
            }
            withContext(Dispatchers.Main) {
                entries = found
                val bar = CalendarUnlockBar(this@DreamDetailActivity, findViewById(R.id.layout_unlock), CalendarDelegate.CALENDAR_DREAM) {
                    unlocked = true
                    adapter.notifyDataSetChanged()
                }
                unlocked = found.isEmpty() || !bar.locked
                if (!unlocked) {
                    bar.bind()
                }
                adapter.notifyDataSetChanged()
                findViewById<View>(R.id.tv_empty).visibility = if (found.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val key: TextView = view.findViewById(R.id.tv_key)
        val meaning: TextView = view.findViewById(R.id.tv_meaning)
    }

    private inner class Adapter : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.calendar_item_dream, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val entry = entries[position]
            holder.key.text = "${entry.category} · ${entry.key}"
            holder.meaning.text = if (unlocked) entry.meaning else getString(R.string.calendar_dream_locked)
        }

        override fun getItemCount(): Int = entries.size
    }
}
