package com.ralrobex.sdk.trash;

import androidx.arch.core.util.Function;

import clear.sdk.api.i.trashclear.TrashClearUtils;

import java.util.ArrayList;

public final class TrashRefreshCallback implements Function {
    public final BaseTrashUiActivity activity;

    @Override
    public final Object apply(Object input) {
        BaseTrashUiActivity trashFragment = this.activity;
        trashFragment.categoryList = (ArrayList) trashFragment.trashHolder.getCategoryList();
        BaseTrashUiActivity trashFragment2 = this.activity;
        trashFragment2.updateCategories(trashFragment2.categoryList);
        BaseTrashUiActivity trashFragment3 = this.activity;
        trashFragment3.resultInfo = TrashClearUtils.getResultInfo(trashFragment3.categoryList);
        this.activity.updateResultView();
        return null;
    }

    public TrashRefreshCallback(final BaseTrashUiActivity loadingFragment) {
        this.activity = loadingFragment;
    }
}
