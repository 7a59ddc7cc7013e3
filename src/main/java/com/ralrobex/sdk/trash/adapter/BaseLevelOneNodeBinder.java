/*
 * Binds the top-level category rows of the trash tree: the title, a selected/total size summary
 * and an open or closed arrow. It then hands the checkbox to subclasses through bindCategory.
 * bindViewHolder reads a CategoryNodeData from the node, so only nodes holding that data may be
 * bound here.
 */
package com.ralrobex.sdk.trash.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.utils.FormatUtils;

import com.ralrobex.sdk.R;
import com.ralrobex.sdk.trash.views.TreeViewBinder;

import v3.CategoryNodeData;

import trash.TreeNode;

public abstract class BaseLevelOneNodeBinder extends TreeViewBinder {

    /**
     * Views are looked up in trash_layout_level_one. A subclass's createViewHolder must return
     * this type, because bindViewHolder casts to it.
     */
    public class ViewHolder extends TreeViewBinder.ViewHolder {
        public TextView labelName = (TextView) findView(R.id.label_name);
        public TextView summaryView = (TextView) findView(R.id.summary);
        public ImageView expandFlag = (ImageView) findView(R.id.expand_flag);
        public CheckBox checkBox = (CheckBox) findView(R.id.checkbox);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.trash_layout_level_one;
    }

    @Override
    public final void bindViewHolder(
            final RecyclerView.ViewHolder viewHolder,
            int position,
            final TreeNode treeNode) {

        ViewHolder holder = (ViewHolder) viewHolder;
        CategoryNodeData objData = (CategoryNodeData) treeNode.content;
        final TrashCategory category = objData.category;
        //设置title
        try {
            // Failures while setting text are swallowed so the rest of the row still binds.
            holder.labelName.setText(category.desc);
        } catch (Exception ignore) {
        }

        //设置选中情况和选中数量
        String totalText = FormatUtils.formatTrashSize(category.size);
        String selectedText = FormatUtils.formatTrashSize(category.selectedSize);
        try {
            // If the formatter gives "12 MB" for the selected size and "40 MB" for the total, the
            // text reads "12 MB/40 MB".
            holder.summaryView.setText(selectedText + "/" + totalText);
        } catch (Exception ignore) {
        }

        //设置收缩图标
        holder.expandFlag.setImageResource(treeNode.expanded ? R.drawable.arrow_open
                : R.drawable.arrow_closed);

        // Called last, after the shared fields are set, so a subclass may override anything set
        // above.
        bindCategory(holder, category);
    }

    public abstract void bindCategory(final ViewHolder viewHolder, final TrashCategory category);
}
