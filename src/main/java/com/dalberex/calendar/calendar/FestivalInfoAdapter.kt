package com.dalberex.calendar.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalberex.calendar.R
import org.json.JSONObject

/**
 * Sections of a festival's detail: {title, detail:[lines], tags:[{title, value}]}.
 */
class FestivalInfoAdapter : RecyclerView.Adapter<FestivalInfoAdapter.Holder>() {

    var dataList: List<JSONObject> = emptyList()
        private set

    fun setDatas(list: List<JSONObject>) {
        dataList = list
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)
        val tags: TextView = view.findViewById(R.id.tv_tags)
        val detail: TextView = view.findViewById(R.id.tv_detail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.calendar_item_festival_info, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = dataList[position]
        holder.title.text = item.optString("title")
        holder.detail.text = lines(item).joinToString("\n")
        val tagText = tags(item).joinToString("\n") { "${it.first}：${it.second}" }
        holder.tags.text = tagText
        holder.tags.visibility = if (tagText.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int = dataList.size

    companion object {
        fun lines(item: JSONObject): List<String> {
            val array = item.optJSONArray("detail") ?: return emptyList()
            return (0 until array.length()).map { array.optString(it) }
        }

        fun tags(item: JSONObject): List<Pair<String, String>> {
            val array = item.optJSONArray("tags") ?: return emptyList()
            return (0 until array.length()).map {
                val tag = array.getJSONObject(it)
                Pair(tag.optString("title"), tag.optString("value"))
            }
        }
    }
}
