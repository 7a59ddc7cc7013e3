/*
 * Checked-change listener for third-level rows. It passes the row's info and category to the
 * binder's onItemChecked unless the binder's suppressListener flag is set, which the binder does
 * while it sets the box in code.
 */
package com.ralrobex.sdk.trash.adapter;

import android.widget.CompoundButton;

import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashInfo;

public final class LevelThreeCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener{
    public final LevelThreeNodeBinder binder;
    public final TrashInfo info;
    public final TrashCategory category;
    public final TrashInfo parentInfo;

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean z) {
        if (!binder.suppressListener) {
            binder.onItemChecked(info, category);
        }
    }

    public LevelThreeCheckListener(LevelThreeNodeBinder binder, TrashInfo info, TrashCategory category, TrashInfo parentInfo) {
        this.binder = binder;
        this.info = info;
        this.category = category;
        this.parentInfo = parentInfo;
    }
}
