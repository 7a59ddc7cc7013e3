package com.dalberex.calendar.huangli.select

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalberex.calendar.R
import com.dalberex.calendar.db.CalendarBasicDataBase
import com.talrobex.framework.base.BaseFrameActivity
import com.talrobex.framework.view.NaviBar
import helper.ViewColorHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lucky-day search: pick what to do, then see the coming days that are good for it ([EXTRA_DATA1]
 * true, the default) or that should avoid it (false).
 */
class YijiSelectActivity : BaseFrameActivity() {

    companion object {
        const val EXTRA_DATA1 = "extra_data1"
        const val SEARCH_DAYS = 90

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, YijiSelectActivity::class.java)
    }

    var searchYi = true
        private set
    private lateinit var yiTab: TextView
    private lateinit var jiTab: TextView
    private val adapter = TermAdapter()

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        super.onSafeCreate(savedInstanceState)
        ViewColorHelper.setStatusBarColor(this, R.color.basic_color_red)
        setContentView(R.layout.calendar_activity_yiji_select)
        findViewById<NaviBar>(R.id.navi_bar).setTitle(getString(R.string.calendar_yiji_title))
        findViewById<TextView>(R.id.tv_choose).text = getString(R.string.calendar_yiji_choose, SEARCH_DAYS)
        yiTab = findViewById(R.id.tv_yi)
        jiTab = findViewById(R.id.tv_ji)
        yiTab.setOnClickListener { setSearchYi(true) }
        jiTab.setOnClickListener { setSearchYi(false) }
        setSearchYi(intent.getBooleanExtra(EXTRA_DATA1, true))
        val list = findViewById<RecyclerView>(R.id.rv_terms)
        list.layoutManager = GridLayoutManager(this, 4)
        list.adapter = adapter
        lifecycleScope.launch(Dispatchers.IO) {
            val terms = CalendarBasicDataBase.getInstance().huangLiBaiHuaDao.all.map { it.key }
            withContext(Dispatchers.Main) {
                adapter.terms = terms
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun setSearchYi(yi: Boolean) {
        searchYi = yi
        yiTab.setTextColor(ContextCompat.getColor(this, if (yi) R.color.basic_color_red else R.color.misc_text_sub))
        jiTab.setTextColor(ContextCompat.getColor(this, if (yi) R.color.misc_text_sub else R.color.basic_color_red))
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val term: TextView = view.findViewById(R.id.tv_term)
    }

    private inner class TermAdapter : RecyclerView.Adapter<Holder>() {
        var terms: List<String> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.calendar_item_term, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val term = terms[position]
            holder.term.text = term
            holder.itemView.setOnClickListener {
                startActivity(YijiSelectResultActivity.createIntent(this@YijiSelectActivity, term, searchYi, SEARCH_DAYS))
            }
        }

        override fun getItemCount(): Int = terms.size
    }
}
