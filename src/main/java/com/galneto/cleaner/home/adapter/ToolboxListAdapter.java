/*
 * Fills each toolbox list row: the item must be a non-null ToolboxItem, the title text is set to
 * null, and a tooltip with null text is built for the row's context and shown anchored on the icon
 * view.
 */
package com.galneto.cleaner.home.adapter;

import android.content.Context;
import android.view.View;

import com.galneto.qnqlw.R;
import com.talrobex.framework.adapter.BaseQuickAdapter;
import com.talrobex.framework.adapter.BaseViewHolder;

import toolbox.ToolboxItem;
import tooltip.Tooltip.TooltipBuilder;

import java.util.Objects;

public class ToolboxListAdapter extends BaseQuickAdapter {
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj, int position) {
        // A null item throws NullPointerException and an item of another type throws
        // ClassCastException, both before any view is touched.
        Objects.requireNonNull((ToolboxItem) obj);
        baseViewHolder.setText(R.id.tv_title, null);
        Context context = baseViewHolder.itemView.getContext();
        View viewFindViewById = baseViewHolder.itemView.findViewById(R.id.iv_icon);
        TooltipBuilder tooltipBuilder = new TooltipBuilder(context);
        tooltipBuilder.text = null;
        tooltipBuilder.show(viewFindViewById);
    }

    protected ToolboxListAdapter() {
        super(0, null);
    }
}
