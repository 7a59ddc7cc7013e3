package com.dalberex.calendar.calendar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalberex.calendar.R
import com.dalberex.calendar.db.CalendarBasicDataBase
import com.dalberex.calendar.db.bean.FestivalDetailsBean
import com.dalberex.calendar.huangli.Almanac
import com.talrobex.framework.base.BaseFrameActivity
import com.talrobex.framework.view.NaviBar
import helper.ViewColorHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * The festivals (tab 0) and the 24 solar terms (tab 1); a row opens its detail. Solar terms show
 * their date in the current year.
 */
class FestivalListActivity : BaseFrameActivity() {

    companion object {
        const val EXTRA_TAB = "extra_tab"

        @JvmStatic
        fun createIntent(context: Context, tab: Int): Intent =
            Intent(context, FestivalListActivity::class.java).putExtra(EXTRA_TAB, tab)
    }

    private lateinit var tabViews: List<TextView>
    private val adapter = Adapter()
    var tab = 0
        private set

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        super.onSafeCreate(savedInstanceState)
        ViewColorHelper.setStatusBarColor(this, R.color.basic_color_red)
        setContentView(R.layout.calendar_activity_festival_list)
        findViewById<NaviBar>(R.id.navi_bar).setTitle(getString(R.string.calendar_festival_list_title))
        tabViews = listOf(findViewById(R.id.tab_festival), findViewById(R.id.tab_jieqi))
        tabViews.forEachIndexed { index, view -> view.setOnClickListener { selectTab(index) } }
        val list = findViewById<RecyclerView>(R.id.rv_festival)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        selectTab(if (intent.getIntExtra(EXTRA_TAB, 0) == 1) 1 else 0)
    }

    fun selectTab(index: Int) {
        tab = index
        tabViews.forEachIndexed { i, view ->
            view.setTextColor(ContextCompat.getColor(this, if (i == index) R.color.basic_color_red else R.color.misc_text_sub))
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val rows = CalendarBasicDataBase.getInstance().festivalDetailDao.getFestivalList(index)
            withContext(Dispatchers.Main) {
                if (tab == index) {
                    adapter.rows = rows
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun dateText(bean: FestivalDetailsBean): String {
        if (bean.jieqi != 1) return bean.desc
        val year = Calendar.getInstance().get(Calendar.YEAR)
        return getString(R.string.calendar_jieqi_this_year, year, bean.start / 2 + 1, Almanac.solarTermDay(year, bean.start))
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_name)
        val date: TextView = view.findViewById(R.id.tv_date)
    }

    private inner class Adapter : RecyclerView.Adapter<Holder>() {
        var rows: List<FestivalDetailsBean> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.calendar_item_festival, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val bean = rows[position]
            holder.name.text = bean.name
            holder.date.text = dateText(bean)
            holder.itemView.setOnClickListener {
                startActivity(
                    Intent(this@FestivalListActivity, FestivalInfoActivity::class.java)
                        .putExtra("extra_data1", bean.jieqi != 1)
                        .putExtra("extra_data2", bean.name)
                )
            }
        }

        override fun getItemCount(): Int = rows.size
    }
}
