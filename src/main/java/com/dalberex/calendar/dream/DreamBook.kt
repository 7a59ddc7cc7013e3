package com.dalberex.calendar.dream

import android.content.Context
import org.json.JSONArray

class DreamEntry(val category: String, val key: String, val meaning: String)

/**
 * The dream meanings the app ships (asset [ASSET]: categories, each with {key, value} entries).
 */
object DreamBook {
    const val ASSET = "calendar/dream.json"

    fun load(context: Context): List<DreamEntry> {
        val text = context.assets.open(ASSET).use { it.readBytes().toString(Charsets.UTF_8) }
        val categories = JSONArray(text)
        val entries = ArrayList<DreamEntry>()
        for (i in 0 until categories.length()) {
            val category = categories.getJSONObject(i)
            val items = category.getJSONArray("items")
            for (j in 0 until items.length()) {
                val item = items.getJSONObject(j)
                entries.add(DreamEntry(category.getString("category"), item.getString("key"), item.getString("value")))
            }
        }
        return entries
    }

    /** Entries whose keyword is in the query or contains it ("梦见一条蛇" finds 蛇). */
    fun search(context: Context, query: String): List<DreamEntry> {
        val q = query.trim()
        if (q.isEmpty()) return emptyList()
        return load(context).filter { q.contains(it.key) || it.key.contains(q) }
    }
}
