/*
 * Long-click listener for a child view in a BaseBinderAdapter row: it resolves the holder's
 * current position, looks up the binder for the row's view type and reads the row's data. It
 * always returns false, leaving the event unconsumed.
 */
package ui.adapter.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BinderChildLongClickListener(
    val adapter: BaseBinderAdapter,
    val holder: BaseViewHolder,
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        // 获取当前项的位置，如果位置无效则不处理
        val position = holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return false
        // 获取当前项的视图类型
        val viewType = holder.itemViewType
        // 以视图类型调用适配器查找
        adapter.getItemBinder(viewType)
        // 没有头部项，原始位置即为适配器位置
        val rawPosition = position
        // 获取数据项
        val data = adapter.data[rawPosition]
        return false
    }
}
