/*
 * A Function that ignores its input and returns null. Each time it is applied, it re-reads the
 * activity's category list from its trash holder, passes it to updateCategories, recomputes
 * resultInfo from that list and refreshes the result view.
 */
package com.ralrobex.sdk.trash;

import androidx.arch.core.util.Function;

import clear.sdk.api.i.trashclear.TrashClearUtils;

import java.util.ArrayList;

public final class TrashRefreshCallback implements Function {
    public final BaseTrashUiActivity activity;

    @Override
    public final Object apply(Object input) {
        activity.categoryList = (ArrayList) activity.trashHolder.getCategoryList();
        activity.updateCategories(activity.categoryList);
        activity.resultInfo = TrashClearUtils.getResultInfo(activity.categoryList);
        this.activity.updateResultView();
        return null;
    }

    public TrashRefreshCallback(final BaseTrashUiActivity activity) {
        this.activity = activity;
    }
}
