package ui.adapter.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import provider.ItemProvider

/**
 * ProviderItemLongClickListener 类实现了 View.OnLongClickListener 接口，用于处理列表项的长按点击事件。
 *
 * @param adapter 基础提供者多适配器实例
 * @param holder ViewHolder 持有者
 * @param provider 该项对应的 Provider
 */
class ProviderItemLongClickListener(
    val adapter: BaseProviderMultiAdapter<*>,
    val holder: BaseViewHolder,
    val provider: ItemProvider,
) : View.OnLongClickListener {

    /**
     * 当长按点击事件发生时调用此方法。
     *
     * @param view 被长按的视图
     * @return 是否已经处理了长按事件
     */
    override fun onLongClick(view: View): Boolean {
        // 获取当前项在适配器中的位置
        val position = holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return false
        // 没有头部项，原始位置即为适配器位置
        val rawPosition = position
        // 根据位置获取数据项
        val data : Any? = adapter.data[rawPosition]

        // Returns false on every path, including the NO_POSITION early exit. The long press is
        // therefore never consumed, and the view's default long-press handling continues.
        return false
    }
}
