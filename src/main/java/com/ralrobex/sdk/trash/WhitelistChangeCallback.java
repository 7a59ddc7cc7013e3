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
        TrashInfo info = (TrashInfo) tInfo;
        TrashHolder.trashClear.onWhitelistChanged(info);
        BaseTrashUiActivity loadingFragment = this.activity;
        loadingFragment.categoryList = (ArrayList) loadingFragment.trashHolder.getCategoryList();
        BaseTrashUiActivity activity = this.activity;
        activity.updateCategories(activity.categoryList);
        BaseTrashUiActivity layout = this.activity;
        layout.resultInfo = TrashClearUtils.getResultInfo(layout.categoryList);
        this.activity.updateResultView();
        return null;
    }

    public WhitelistChangeCallback(final BaseTrashUiActivity loadingFragment) {
        this.activity = loadingFragment;
    }
}
