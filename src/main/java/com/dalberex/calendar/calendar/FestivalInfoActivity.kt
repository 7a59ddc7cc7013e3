/*
 * Shows the details of one festival or solar term (jieqi), chosen by the boolean and name passed
 * in the intent extras. The bean is fetched by name on the IO dispatcher and its JSON details
 * string is parsed into a list of objects. Then, on the main thread, the name, a date taken from a
 * matching tag (or the bean's desc) and the adapter list are filled in. The right nav button turns
 * the adapter items into title/text pairs for a detail dialog. That dialog is kept in a field so
 * permission results with request code 2021 can resume its permissionContinuation.
 */
package com.dalberex.calendar.calendar

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import click.ClickGuard
import com.dalberex.calendar.R
import com.dalberex.calendar.databinding.ActivityFestivalInfoBinding
import com.dalberex.calendar.db.CalendarBasicDataBase
import com.dalberex.calendar.db.bean.FestivalDetailsBean
import com.talrobex.framework.base.BaseFrameActivity
import com.talrobex.framework.view.NaviBar
import dialog.DetailDialog
import dialog.DetailListDialog
import helper.ViewColorHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.json.JSONArray
import org.json.JSONObject
import stats.Analytics
import kotlin.coroutines.resume

class FestivalInfoActivity : BaseFrameActivity() {
    companion object
    private var dialog: DetailListDialog? = null
    /**
     * Selects the festival or solar-term variant for the title, analytics event, list tab, dialog
     * type and the tag title searched for the date.
     */
    private var isFestival = true
    private var festivalName = ""
    private var festivalDetails: FestivalDetailsBean? = null
    /**
     * Written by the IO coroutine and read on the main thread only after the withContext switch;
     * stays empty when no bean is found for the name.
     */
    private var details: List<JSONObject> = ArrayList()
    lateinit var binding: ActivityFestivalInfoBinding

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        super.onSafeCreate(savedInstanceState)
        ViewColorHelper.setStatusBarColor(this, R.color.basic_color_red)
        binding = ActivityFestivalInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing flag means festival, and a missing name becomes an empty string that is still
        // passed to the name query.
        isFestival = intent.getBooleanExtra("extra_data1", true)
        festivalName = intent.getStringExtra("extra_data2") ?: ""
        binding.naviBar.setTitle(
            getString(
                if (isFestival) {
                    R.string.festival_info
                } else {
                    R.string.jieqi_info
                }
            )
        )
        if (isFestival) {
            Analytics.getInstance().onEvent("calendar", "holiday_detail_show")
        } else {
            Analytics.getInstance().onEvent("calendar", "solar_terms_detail_show")
        }
        binding.more.text = getString(if (isFestival) R.string.more_festival else R.string.more_jieqi)
        binding.more.setOnClickListener {
            // Tab index 0 opens the festival list and 1 the solar-term list.
            startActivity(FestivalListActivity.createIntent(this, if (isFestival) 0 else 1))
        }

        val adapter = FestivalInfoAdapter()
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(this@FestivalInfoActivity)
            this.adapter = adapter
        }
        binding.naviBar.setListener(object : NaviBar.OnNaviClickListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {
                if (ClickGuard.isFastClick()) {
                    return
                }
                // Nothing happens until the load has produced a bean; the dialog text comes from
                // the adapter's items, not from the bean itself.
                festivalDetails?.let {
                    val contentList = adapter.dataList.map { item ->
                        val sb = StringBuilder()
                        try {
                            // Each item's "detail" is a JSON array string whose entries are joined
                            // with a newline after each, e.g. ["a","b"] gives "a\nb\n"; on a parse
                            // error the text built so far is kept and the title still appears.
                            val array = JSONArray(item.optString("detail"))
                            for (i in 0 until array.length()) {
                                sb.append(array.getString(i)).append("\n")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Logger.error("default", e.message ?: "")
                        }
                        Pair(item.optString("title"), sb.toString())
                    }
                    // The reference is kept so onRequestPermissionsResult can reach this dialog's
                    // continuation.
                    dialog = if (isFestival){
                        DetailDialog.show(this@FestivalInfoActivity, 0, contentList)
                    }else{
                        DetailDialog.show(this@FestivalInfoActivity, 1, contentList)
                    }
                }
            }
        })
        lifecycleScope.launch(Dispatchers.IO) {
            festivalDetails =
                CalendarBasicDataBase.getInstance().festivalDetailDao.getFestivalDetailByName(festivalName)
            festivalDetails?.let { bean ->
                val jsonArray = JSONArray(bean.details)
                details = (0 until jsonArray.length()).map { jsonArray.getJSONObject(it) }
            }
            // View and adapter updates must run on the main thread.
            withContext(Dispatchers.Main) {
                festivalDetails?.let { bean ->
                    binding.name.text = bean.name
                    var date: String? = null
                    // 取第一个匹配标题的标签值
                    search@ for (item in details) {
                        // Items with no "tags" array are skipped.
                        val tags = item.optJSONArray("tags")
                        if (tags != null) {
                            for (i in 0 until tags.length()) {
                                if (tags.getJSONObject(i)
                                        .optString("title") == if (isFestival) "节日时间" else "节气时间"
                                ) {
                                    date = tags.getJSONObject(i).optString("value")
                                    // The labelled break leaves both loops at the first matching
                                    // tag.
                                    break@search
                                }
                            }
                        }
                    }
                    // When no tag matches, the bean's desc is shown in place of a date.
                    binding.date.text = date ?: bean.desc
                }
                // Runs even when no bean was found, in which case the list stays empty.
                adapter.setDatas(details)
                adapter.notifyDataSetChanged()
            }

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        dialog?.let { dialog ->
            if (requestCode == 2021) {
                try {
                    // An empty grantResults counts as a denial. A second resume of the same
                    // continuation throws, and is caught and logged.
                    dialog.permissionContinuation?.resume(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.error("default", e.message ?: "")
                }

            }
        }
    }
}
