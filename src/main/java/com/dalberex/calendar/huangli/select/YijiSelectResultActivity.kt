package com.dalberex.calendar.huangli.select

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
import com.dalberex.calendar.db.CalendarBasicDataBase
import com.dalberex.calendar.huangli.Almanac
import com.talrobex.framework.base.BaseFrameActivity
import com.talrobex.framework.view.NaviBar
import helper.ViewColorHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * The days from today that are good for (or should avoid) one almanac term, with the term's
 * meaning in plain words. While the results are locked only the first [FREE_DAYS] show.
 */
class YijiSelectResultActivity : BaseFrameActivity() {

    companion object {
        const val EXTRA_TERM = "extra_term"
        const val EXTRA_YI = "extra_yi"
        const val EXTRA_DAYS = "extra_days"

        /** Days shown while the lucky-day results are locked. */
        const val FREE_DAYS = 3

        @JvmStatic
        fun createIntent(context: Context, term: String, yi: Boolean, days: Int): Intent =
            Intent(context, YijiSelectResultActivity::class.java)
                .putExtra(EXTRA_TERM, term)
                .putExtra(EXTRA_YI, yi)
                .putExtra(EXTRA_DAYS, days)
    }

    private val adapter = DayAdapter()
    var days: List<LuckyDay> = emptyList()
        private set
    var allDays: List<LuckyDay> = emptyList()
        private set

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        super.onSafeCreate(savedInstanceState)
        ViewColorHelper.setStatusBarColor(this, R.color.basic_color_red)
        setContentView(R.layout.calendar_activity_yiji_result)
        findViewById<NaviBar>(R.id.navi_bar).setTitle(getString(R.string.calendar_yiji_result_title))
        val list = findViewById<RecyclerView>(R.id.rv_days)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter

        val term = intent.getStringExtra(EXTRA_TERM) ?: ""
        val yi = intent.getBooleanExtra(EXTRA_YI, true)
        val range = intent.getIntExtra(EXTRA_DAYS, YijiSelectActivity.SEARCH_DAYS)
        lifecycleScope.launch(Dispatchers.IO) {
            val db = CalendarBasicDataBase.getInstance()
            val meaning = db.huangLiBaiHuaDao.getBaiHua(term)?.value
            val found = LuckyDayFinder.find(db.huangLiJiXiongDao, term, yi, Calendar.getInstance(), range)
            withContext(Dispatchers.Main) {
                findViewById<TextView>(R.id.tv_explain).text = if (meaning != null) "$term：$meaning" else term
                findViewById<TextView>(R.id.tv_summary).text = getString(
                    R.string.calendar_yiji_summary, range, getString(if (yi) R.string.calendar_yi else R.string.calendar_ji), term, found.size,
                )
                findViewById<View>(R.id.tv_empty).visibility = if (found.isEmpty()) View.VISIBLE else View.GONE
                allDays = found
                val bar = CalendarUnlockBar(this@YijiSelectResultActivity, findViewById(R.id.layout_unlock), CalendarDelegate.CALENDAR_LUCKY_DAY) {
                    days = allDays
                    adapter.notifyDataSetChanged()
                }
                if (found.size > FREE_DAYS && bar.locked) {
                    days = found.take(FREE_DAYS)
                    bar.bind()
                } else {
                    days = found
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView = view.findViewById(R.id.tv_date)
        val ganZhi: TextView = view.findViewById(R.id.tv_ganzhi)
        val yi: TextView = view.findViewById(R.id.tv_yi)
        val ji: TextView = view.findViewById(R.id.tv_ji)
        val shen: TextView = view.findViewById(R.id.tv_shen)
    }

    private inner class DayAdapter : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.calendar_item_lucky_day, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val day = days[position]
            val date = getString(R.string.calendar_day_line, day.year, day.month, day.day, Almanac.WEEK[day.weekDay].toString())
            holder.date.text = day.solarTerm?.let { "$date  $it" } ?: date
            holder.ganZhi.text = getString(R.string.calendar_ganzhi_line, Almanac.ganZhiName(day.ganZhi), Almanac.JIAN_CHU[day.jianChu].toString())
            holder.yi.text = "${getString(R.string.calendar_yi)}：${day.yi.joinToString(" ")}"
            holder.ji.text = "${getString(R.string.calendar_ji)}：${day.ji.joinToString(" ")}"
            holder.shen.text = getString(R.string.calendar_shen_line, day.jiShen ?: "", day.xiongShen ?: "")
        }

        override fun getItemCount(): Int = days.size
    }
}
