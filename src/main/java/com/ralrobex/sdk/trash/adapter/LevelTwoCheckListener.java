/*
 * Checked-change listener for second-level rows. While LevelTwoNodeBinder.suppressListener is
 * false, it passes the row's info and category to onItemChecked and ignores the new checked value.
 */
package com.ralrobex.sdk.trash.adapter;

import android.widget.CompoundButton;

import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashInfo;

public final class LevelTwoCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final LevelTwoNodeBinder binder;
    public final TrashInfo info;
    public final TrashCategory category;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!binder.suppressListener) {
            binder.onItemChecked(info, category);
        }
    }

    public LevelTwoCheckListener(LevelTwoNodeBinder binder, TrashInfo info, TrashCategory category) {
        this.binder = binder;
        this.info = info;
        this.category = category;
    }
}
