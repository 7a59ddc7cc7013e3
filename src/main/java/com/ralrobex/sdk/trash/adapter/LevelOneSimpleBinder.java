/*
 * Level-one binder variant without selection. It uses the shared ViewHolder and hides the checkbox
 * with GONE so the box takes no space, leaving the title, sizes and arrow from the base binder.
 */
package com.ralrobex.sdk.trash.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import clear.sdk.api.i.trashclear.TrashCategory;

public final class LevelOneSimpleBinder extends BaseLevelOneNodeBinder {

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public final void bindCategory(final ViewHolder viewHolder, final TrashCategory category) {
        viewHolder.checkBox.setVisibility(View.GONE);
    }
}
