package com.galneto.cleaner.business.result.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galneto.qnqlw.R;
import com.talrobex.framework.adapter.BaseQuickAdapter;
import com.talrobex.framework.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;

import resultdata.Action;
import resultdata.NewsItem;
import resultdata.ResultAdItem;
import resultdata.ResultBannerItem;
import resultdata.ResultHeaderItem;

/** The result page's list: the "recommended" title, feature and download entries, ad rows, news. */
public class ResultListAdapter extends BaseQuickAdapter<Action> {

    static final int TYPE_TITLE = 1;
    static final int TYPE_ENTRY = 2;
    static final int TYPE_AD = 3;
    static final int TYPE_NEWS = 4;

    public final int pageType;
    /** The news exposure is logged once per list. */
    public boolean newsShown;

    public ResultListAdapter(ArrayList<Action> items, int pageType) {
        super(R.layout.item_result_entry, items);
        this.pageType = pageType;
    }

    /** Drops the feature entries of an action (e.g. "cooling" just after cooling). */
    public void removeItemByAction(String action) {
        boolean removed = false;
        for (Iterator<Action> it = data.iterator(); it.hasNext(); ) {
            Action item = it.next();
            if (item instanceof ResultAdItem && action.equals(((ResultAdItem) item).action)) {
                it.remove();
                removed = true;
            }
        }
        if (removed) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        Action item = data.get(position);
        if (item instanceof ResultHeaderItem) {
            return TYPE_TITLE;
        }
        if (item instanceof ResultBannerItem) {
            return TYPE_AD;
        }
        if (item instanceof NewsItem) {
            return TYPE_NEWS;
        }
        return TYPE_ENTRY;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_TITLE:
                return new BaseViewHolder(inflater.inflate(R.layout.item_result_title, parent, false));
            case TYPE_AD:
                return new BaseViewHolder(inflater.inflate(R.layout.item_result_ad, parent, false));
            case TYPE_NEWS:
                return new BaseViewHolder(inflater.inflate(R.layout.item_result_news, parent, false));
            default:
                return super.onCreateDefViewHolder(parent, viewType);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, Action item, int position) {
        if (item instanceof ResultAdItem) {
            ResultAdItem entry = (ResultAdItem) item;
            holder.setText(R.id.entry_title, entry.title);
            holder.setText(R.id.entry_desc, entry.desc);
            ImageView icon = holder.getView(R.id.entry_icon);
            if (entry.iconRes != 0) {
                icon.setImageResource(entry.iconRes);
            }
            holder.setText(R.id.entry_button, holder.itemView.getContext().getString(
                    "download".equals(entry.action) ? R.string.result_entry_download : R.string.result_suggest_go));
        } else if (item instanceof ResultBannerItem) {
            FrameLayout slot = holder.getView(R.id.result_ad_slot);
            FrameLayout container = ((ResultBannerItem) item).container;
            if (container.getParent() != slot) {
                if (container.getParent() instanceof ViewGroup) {
                    ((ViewGroup) container.getParent()).removeView(container);
                }
                slot.removeAllViews();
                slot.addView(container);
            }
        } else if (item instanceof NewsItem) {
            holder.setText(R.id.news_title, ((NewsItem) item).title);
        }
    }
}
