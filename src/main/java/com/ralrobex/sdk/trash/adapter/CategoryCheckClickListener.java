/*
 * Click handler for a category checkbox. It toggles the category's selection through the shared
 * TrashHolder.trashClear, redraws the whole adapter and then runs the owner's onChanged callback
 * with null.
 */
package com.ralrobex.sdk.trash.adapter;

import android.view.View;

import clear.sdk.api.i.trashclear.TrashCategory;

import x3.TrashHolder;

public final class CategoryCheckClickListener implements android.view.View.OnClickListener{
    public final LevelOneCheckBinder owner;
    public final TrashCategory category;

    @Override
    public void onClick(View view) {
        TrashHolder.trashClear.onCheckedChanged(category);
        owner.adapter.notifyDataSetChanged();
        owner.onChanged.apply(null);
    }

    public CategoryCheckClickListener(LevelOneCheckBinder owner, TrashCategory category) {
        this.owner = owner;
        this.category = category;
    }
}
