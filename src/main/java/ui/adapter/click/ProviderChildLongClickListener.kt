/*
 * Handles long clicks on a child view inside a BaseProviderMultiAdapter row. It takes the holder's
 * current adapter position and fetches the ItemProvider for the row's view type by reflectively
 * calling the adapter's getItemProvider method. It then reads the row's data and requires the
 * provider to be non-null.
 */
package ui.adapter.click

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import provider.ItemProvider
import java.util.Objects

/**
 * ProviderChildLongClickListener 类用于处理基于Provider的多适配器中子项的长按事件。
 * 实现View.OnLongClickListener接口，以便接收长按事件回调。
 *
 * @param adapter 基础提供者多适配器，用于管理列表项的显示和类型。
 * @param holder 当前操作的ViewHolder，提供对单个列表项视图的访问。
 */
class ProviderChildLongClickListener(
    val adapter: BaseProviderMultiAdapter<*>,
    val holder: BaseViewHolder,
) : View.OnLongClickListener {
    
    /**
     * 当列表项被长按时调用此方法。
     * 根据点击位置和视图类型，执行相应的长按操作。
     *
     * @param view 被长按的视图实例。
     * @return 是否已经处理了长按事件。
     */
    override fun onLongClick(view: View): Boolean {
        // 获取当前ViewHolder的适配器位置，若无效则返回false
        val position = holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return false
        // 获取当前项的视图类型
        val viewType = holder.itemViewType
        
        // 根据视图类型获取对应的Provider
        val itemProvider = BaseProviderMultiAdapter::class.java.getDeclaredMethod("getItemProvider", Int::class.javaPrimitiveType).apply { isAccessible = true }.invoke(adapter, viewType) as ItemProvider?
        
        // 没有头部项，原始位置即为适配器位置
        val rawPosition = position
        // 根据位置获取数据项
        val data = adapter.data[rawPosition]
        // 该视图类型没有对应的Provider时抛出空指针异常
        Objects.requireNonNull(itemProvider)
        // Returning false leaves the long click unconsumed; a NO_POSITION holder returns false
        // earlier, before any lookup.
        return false
    }
}
