package ui.adapter.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 绑定适配器的子项点击监听器类。
 * <p>
 * 用于处理子项视图的点击事件。
 *
 * @param adapter 绑定的基础绑定适配器，不可为 null。
 * @param holder 绑定的视图持有者，不可为 null。
 */
class BinderChildClickListener(
    val adapter: BaseBinderAdapter,
    val holder: BaseViewHolder,
) : View.OnClickListener {
    
    /**
     * 点击事件的回调方法。
     * <p>
     * 当点击事件发生时，此方法将被调用，并处理子项点击事件。
     *
     * @param v 被点击的视图，不可为 null。
     */
    override fun onClick(v: View) {
        // 检查点击事件是否在有效的位置
        val position = holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return
        // 获取 holder 的视图类型，用于区分不同的子项
        val viewType = holder.itemViewType
        // 以视图类型调用适配器查找
        adapter.getItemBinder(viewType)

        // 没有头部项，原始位置即为适配器位置
        val rawPosition = position
        // 获取原始数据项
        val data = adapter.data[rawPosition]
    }
}
