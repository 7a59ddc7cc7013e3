package ui.adapter.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import binder.ItemBinder
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 适配器项长按点击监听器类
 * 用于处理列表项的长按点击事件
 * 
 * @param adapter 基础绑定适配器实例
 * @param holder 视图持有者
 * @param binder 该项对应的 Binder
 */
class BinderItemLongClickListener(
    val adapter: BaseBinderAdapter,
    val holder: BaseViewHolder,
    val binder: ItemBinder,
) : View.OnLongClickListener {

    /**
     * 长按事件回调方法
     * 当列表项被长按时触发
     * 
     * @param view 被长按的视图
     * @return 是否消费了长按事件
     */
    override fun onLongClick(view: View): Boolean {
        // 获取有效的位置索引，若无效则返回false
        val position = holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return false
        // 没有头部项，原始位置即为适配器位置
        val rawPosition = position
        // 获取对应的数据实体
        val entity = adapter.data[rawPosition]
        // Returns false on every path, including when the holder has no position, so the long
        // press is never consumed and the view's default long-press handling still runs.
        return false
    }
}
