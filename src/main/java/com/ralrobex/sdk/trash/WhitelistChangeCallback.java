/*
 * Applied with a TrashInfo, it first reports that item to the shared TrashHolder.trashClear
 * whitelist handler. It then refreshes the activity in the same order TrashRefreshCallback uses:
 * re-read the category list, pass it to updateCategories, recompute resultInfo and update the
 * result view.
 */
package com.ralrobex.sdk.trash;

import androidx.arch.core.util.Function;

import clear.sdk.api.i.trashclear.TrashClearUtils;
import clear.sdk.api.i.trashclear.TrashInfo;

import java.util.ArrayList;

import x3.TrashHolder;

public final class WhitelistChangeCallback implements Function {
    public final BaseTrashUiActivity activity;

    @Override
    public final Object apply(Object tInfo) {
        // Any argument that is not a TrashInfo makes this cast throw a ClassCastException before
        // anything is changed.
        TrashInfo info = (TrashInfo) tInfo;
        TrashHolder.trashClear.onWhitelistChanged(info);
        activity.categoryList = (ArrayList) activity.trashHolder.getCategoryList();
        activity.updateCategories(activity.categoryList);
        activity.resultInfo = TrashClearUtils.getResultInfo(activity.categoryList);
        this.activity.updateResultView();
        return null;
    }

    public WhitelistChangeCallback(final BaseTrashUiActivity activity) {
        this.activity = activity;
    }
}
