/*
 * Level-one binder variant that shows the category checkbox, checked when the category is fully
 * selected. It attaches a CategoryCheckClickListener that uses this binder's adapter and onChanged
 * callback.
 */
package com.ralrobex.sdk.trash.adapter;

import android.view.View;

import androidx.arch.core.util.Function;
import androidx.recyclerview.widget.RecyclerView;

import clear.sdk.api.i.trashclear.TrashCategory;

import com.ralrobex.sdk.trash.views.TreeViewAdapter;

public final class LevelOneCheckBinder extends BaseLevelOneNodeBinder {
    public TreeViewAdapter adapter;
    public Function<Void, Void> onChanged;

    public LevelOneCheckBinder(TreeViewAdapter adapter, Function<Void, Void> onChanged) {
        this.adapter = adapter;
        this.onChanged = onChanged;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public final void bindCategory(final ViewHolder viewHolder, final TrashCategory category) {
        viewHolder.checkBox.setChecked(category.isSelectedAll);
        // A click listener is used, not a checked-change listener, so the setChecked call above
        // never triggers a toggle while rows are being bound.
        viewHolder.checkBox.setOnClickListener(new CategoryCheckClickListener(this, category));
    }
}
