/*
 * Shows the trash categories held by a TrashHolder in a RecyclerView and, when the clean button is
 * pressed, hands the host activity a selected size and a clearing task behind a VIP check.
 * onCreateView inflates the layout. onViewCreated creates the holder, fills the list and wires the
 * button. onDestroyView destroys the same holder with the "ldsFastClean" tag. The trashHolder and
 * categories fields are shared by the list callbacks and the click handler. The clearing task is
 * only built and stored here; it runs later, wherever the VIP path calls it.
 */
package com.ralrobex.sdk.trash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clear.sdk.api.ResultSummaryInfo;
import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashClearUtils;
import clear.sdk.api.i.trashclear.TrashInfo;

import com.ralrobex.sdk.R;
import com.galneto.cleaner.business.clean.FastCleanDetailsActivity;
import com.talrobex.framework.view.CommonButton;

import h1.TrashClearPrep;

import java.util.List;

import l7.VipFunction;

import m3.TrashHolderFactory;

import vip.VipEnvironment;

import task.TaskFinisher;

import x3.TrashHolder;

import app.clean.actions.FastCleanAction;

import y3.TrashViewFactory;

public class FastTrashDetailsFragment extends Fragment {
    /**
     * Snapshot of the holder's category list, read again by both adapter callbacks after each
     * change so it keeps matching the holder.
     */
    public List<TrashCategory> categories;
    public TrashHolder trashHolder;
    /**
     * The clean button does nothing while this is null; its page must be a
     * FastCleanDetailsActivity because the click handler casts it.
     */
    public androidx.activity.result.TrashListHost listHost;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // trashHolder is set in onViewCreated, so this relies on the view having been created
        // first; otherwise it throws a NullPointerException.
        trashHolder.destroy("ldsFastClean");
    }

    @Override
    public final void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // A new holder is made each time the view is created and is released in onDestroyView, so
        // each view has its own holder.
        trashHolder = TrashHolderFactory.create();
        RecyclerView listView = (RecyclerView) v.findViewById(R.id.fast_trash_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        categories = trashHolder.getCategoryList();
        // Of the two Function callbacks, the first only re-reads the category list. The second
        // first passes the TrashInfo to the shared TrashHolder.trashClear whitelist handler and
        // then re-reads the list.
        listView.setAdapter(TrashViewFactory.createAdapter(true, categories, null,
                new Function<Void, Void>() {
                    @Override
                    public Void apply(Void input) {
                        categories = trashHolder.getCategoryList();
                        return null;
                    }
                }, new Function<TrashInfo, Void>() {
                    @Override
                    public Void apply(TrashInfo input) {
                        TrashHolder.trashClear.onWhitelistChanged(input);
                        categories = trashHolder.getCategoryList();
                        return null;
                    }
                }, null));
        ((CommonButton) v.findViewById(R.id.start_clean)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                ResultSummaryInfo clickEvent;
                if (FastTrashDetailsFragment.this.listHost != null) {
                    TrashHolder _this = FastTrashDetailsFragment.this.trashHolder;
                    // Without a holder, or when getResultInfo returns null, a new
                    // ResultSummaryInfo is used so that selectedSize can still be read.
                    if (_this == null) {
                        clickEvent = new ResultSummaryInfo();
                    } else {
                        ResultSummaryInfo resultInfo = TrashClearUtils.getResultInfo(_this.getCategoryList());
                        clickEvent = resultInfo != null ? resultInfo : new ResultSummaryInfo();
                    }
                    long totalSelectedSize = clickEvent.selectedSize;
                    // When the task runs, it calls prepareClear with true and then clear, in that
                    // order, on this fragment's current holder.
                    TaskFinisher taskFinisher = new TaskFinisher() {
                        @Override
                        public final void execute() {
                            TrashClearPrep.prepareClear(true, trashHolder);
                            trashHolder.clear();
                        }
                    };
                    // This is an unchecked cast; a host page of any other type throws a
                    // ClassCastException here.
                    FastCleanDetailsActivity fastCleanDetailsActivity = (FastCleanDetailsActivity) listHost.page;
                    fastCleanDetailsActivity.trashSize = totalSelectedSize;
                    fastCleanDetailsActivity.pendingAction = taskFinisher;
                    VipEnvironment vipEnvironment = VipEnvironment.INSTANCE;
                    VipFunction gate = VipFunction.INSTANCE;
                    // The size and the pending task are stored on the activity before the VIP
                    // check is called, so they are in place whichever path the check takes. The
                    // FastCleanAction wraps the same activity and task.
                    vipEnvironment.execFunctionCheckVip(fastCleanDetailsActivity, VipFunction.FAST_CLEAN, new FastCleanAction(fastCleanDetailsActivity, taskFinisher));
                }
            }
        });
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, leaving the fragment machinery to add
        // the returned view to the container.
        LayoutInflater from = LayoutInflater.from(getContext());
        return from.inflate(R.layout.fragment_fast_trash, container, false);
    }
}
