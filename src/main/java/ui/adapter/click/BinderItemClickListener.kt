package ui.adapter.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import binder.ItemBinder
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 适配器项点击监听器类
 * 用于处理列表项的点击事件
 * 
 * @param adapter 基础绑定适配器实例
 * @param holder 视图持有者
 * @param binder 该项对应的 Binder
 */
class BinderItemClickListener(
    val adapter: BaseBinderAdapter,
    val holder: BaseViewHolder,
    val binder: ItemBinder,
) : View.OnClickListener {

    /**
     * 点击事件回调方法
     * 当列表项被点击时触发
     * 
     * @param view 被点击的视图
     */
    override fun onClick(view: View) {
        // 获取点击项位置，若无效则不处理
        val position = holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return
        // 没有头部项，原始位置即为适配器位置
        val rawPosition = position
        // 获取对应的数据实体
        val entity = adapter.data[rawPosition]
    }
}
