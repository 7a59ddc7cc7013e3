package com.ralrobex.sdk.trash.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import trash.LayoutProvider;
import trash.TreeNode;

/**
 * Makes and fills the rows of one kind of tree node: the nodes whose content has this binder's
 * layout id. Subclasses fill a row in bindViewHolder or bindView.
 */
public abstract class TreeViewBinder<VH extends RecyclerView.ViewHolder> implements LayoutProvider {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public final <T extends View> T findView(int id) {
            return itemView.findViewById(id);
        }
    }

    public abstract VH createViewHolder(View itemView);

    public void bindViewHolder(VH holder, int position, TreeNode node) {
        bindView(holder, position, node);
    }

    public void bindView(VH holder, int position, TreeNode node) {
    }
}
