package com.dalberex.calendar.dream

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.GridLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalberex.calendar.R
import com.dalberex.calendar.db.CalendarDataBase
import com.talrobex.framework.base.BaseFrameActivity
import com.talrobex.framework.view.NaviBar
import helper.ViewColorHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dream meanings: type a keyword or pick one by category; the search history sits above.
 */
class DreamListActivity : BaseFrameActivity() {

    companion object {
        const val HISTORY_SIZE = 12

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, DreamListActivity::class.java)
    }

    private lateinit var keywordView: EditText
    private lateinit var historyLayout: View
    private val historyAdapter = KeyAdapter()

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        super.onSafeCreate(savedInstanceState)
        ViewColorHelper.setStatusBarColor(this, R.color.basic_color_red)
        setContentView(R.layout.calendar_activity_dream_list)
        findViewById<NaviBar>(R.id.navi_bar).setTitle(getString(R.string.calendar_dream_title))
        keywordView = findViewById(R.id.et_keyword)
        historyLayout = findViewById(R.id.layout_history)
        findViewById<View>(R.id.btn_search).setOnClickListener { search(keywordView.text.toString()) }
        keywordView.setOnEditorActionListener { _, actionId, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(keywordView.text.toString())
                true
            } else {
                false
            }
        }
        findViewById<View>(R.id.tv_clear).setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                CalendarDataBase.getInstance().dreamHistoryDao.clear()
                loadHistory()
            }
        }
        val history = findViewById<RecyclerView>(R.id.rv_history)
        history.layoutManager = GridLayoutManager(this, 4)
        history.adapter = historyAdapter

        val categories = findViewById<RecyclerView>(R.id.rv_category)
        categories.layoutManager = LinearLayoutManager(this)
        categories.adapter = CategoryAdapter(DreamBook.load(this).groupBy { it.category }.toList())
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) { loadHistory() }
    }

    private suspend fun loadHistory() {
        val keys = CalendarDataBase.getInstance().dreamHistoryDao.getHistory(HISTORY_SIZE).map { it.text }
        withContext(Dispatchers.Main) {
            historyAdapter.keys = keys
            historyAdapter.notifyDataSetChanged()
            historyLayout.visibility = if (keys.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun search(keyword: String) {
        val key = keyword.trim()
        if (key.isEmpty()) return
        startActivity(DreamDetailActivity.createIntent(this, key))
    }

    private fun keyView(parent: ViewGroup, key: String): TextView {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.calendar_item_term, parent, false) as TextView
        view.text = key
        view.setTextColor(ContextCompat.getColor(this, R.color.misc_text_main))
        view.setOnClickListener { search(key) }
        return view
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    private inner class KeyAdapter : RecyclerView.Adapter<Holder>() {
        var keys: List<String> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.calendar_item_term, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val key = keys[position]
            (holder.itemView as TextView).text = key
            holder.itemView.setOnClickListener { search(key) }
        }

        override fun getItemCount(): Int = keys.size
    }

    private inner class CategoryAdapter(val categories: List<Pair<String, List<DreamEntry>>>) : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.calendar_item_dream_category, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val (category, entries) = categories[position]
            holder.itemView.findViewById<TextView>(R.id.tv_category).text = category
            val grid = holder.itemView.findViewById<GridLayout>(R.id.layout_keys)
            grid.removeAllViews()
            for (entry in entries) {
                val view = keyView(grid, entry.key)
                val params = GridLayout.LayoutParams(view.layoutParams)
                params.width = 0
                params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                grid.addView(view, params)
            }
        }

        override fun getItemCount(): Int = categories.size
    }
}
