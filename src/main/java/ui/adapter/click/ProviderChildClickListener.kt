package ui.adapter.click

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import provider.ItemProvider
import java.util.Objects

/**
 * ProviderChildClickListener类用于处理基于Provider的多状态适配器中的子项点击事件。
 * 实现View.OnClickListener接口以接收点击事件。
 *
 * @param adapter BaseProviderMultiAdapter实例，用于管理多种类型的列表项视图。
 * @param holder 当前操作的ViewHolder实例，用于存储和重用视图资源。
 */
class ProviderChildClickListener(
    val adapter: BaseProviderMultiAdapter<*>,
    val holder: BaseViewHolder,
) : View.OnClickListener {
    
    /**
     * 当列表项被点击时调用此方法。
     * 根据当前项的视图类型，确定哪个提供者负责处理这一点击事件。
     *
     * @param view 被点击的视图实例。
     */
    override fun onClick(view: View) {
        // 获取当前ViewHolder的适配器位置，如果无效则直接返回
        val position = holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return
        // 获取当前项的视图类型
        val viewType = holder.itemViewType
        
        // 获取关联的提供者实例，用于处理特定类型的点击事件
        val itemProvider = BaseProviderMultiAdapter::class.java.getDeclaredMethod("getItemProvider", Int::class.javaPrimitiveType).apply { isAccessible = true }.invoke(adapter, viewType) as ItemProvider?
        // 没有头部项，原始位置即为适配器位置
        val rawPosition = position
        // 获取当前项的数据
        val data = adapter.data[rawPosition]
        // 该视图类型没有对应的提供者时抛出空指针异常
        Objects.requireNonNull(itemProvider)
    }
}
