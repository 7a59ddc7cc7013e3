/*
 * Binder for a header row in the trash tree that inflates ad_clean_native_wrapper and exposes the
 * row's root as a ViewGroup container. The ViewGroupConsumer passed to the constructor is kept in
 * adLoader.
 */
package com.ralrobex.sdk.trash.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrobex.sdk.R;
import com.ralrobex.sdk.trash.views.TreeViewBinder;

import app.cooling.ViewGroupConsumer;

import trash.TreeNode;

public final class HeaderAdNoderBinder extends TreeViewBinder {
    public ViewGroupConsumer adLoader;

    public class ViewHolder extends TreeViewBinder.ViewHolder {
        public ViewGroup adContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            // The root view of the inflated layout must be a ViewGroup, or this cast throws when
            // the holder is created.
            adContainer = (ViewGroup) itemView;
        }
    }

    public HeaderAdNoderBinder(ViewGroupConsumer adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ad_clean_native_wrapper;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View itemView) {
        // The qualified name picks this binder's ViewHolder, whose container field is the whole
        // row view.
        return new HeaderAdNoderBinder.ViewHolder(itemView);
    }

    @Override
    public final void bindViewHolder(
            final RecyclerView.ViewHolder viewHolder,
            int position,
            final TreeNode treeNode) {
        ViewHolder holder = (ViewHolder) viewHolder;
    }
}
