package ui.adapter.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import provider.ItemProvider

/**
 * Provider项点击监听器类
 * 用于处理基础提供者多适配器中项目的点击事件
 *
 * @param adapter 基础提供者多适配器实例
 * @param holder 项ViewHolder
 * @param provider 该项对应的 Provider
 */
class ProviderItemClickListener(
    val adapter: BaseProviderMultiAdapter<*>,
    val holder: BaseViewHolder,
    val provider: ItemProvider,
) : View.OnClickListener {

    /**
     * 点击事件回调方法
     * 当项被点击时触发该方法
     *
     * @param view 被点击的视图
     */
    override fun onClick(view: View) {
        // A holder not bound to an adapter position reports NO_POSITION. The click is then ignored
        // rather than used to index with -1.
        val position = holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return
        // 没有头部项，原始位置即为适配器位置
        val rawPosition = position
        // 根据原始位置获取数据
        val data = adapter.data[rawPosition]
    }
}
