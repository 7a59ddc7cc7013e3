package com.talrobex.function.appmanage.pkgclean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.qnqlw.R;
import com.talrobex.framework.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import hc.HeaderItem;
import hc.ListItem;

/**
 * List of the install-package screen: group headers (drawn here, with a tick for the whole group)
 * and package rows (drawn by {@link #bindItem}).
 */
public abstract class BaseInstallPkgAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** The screen the list reports to. */
    public interface Listener<T> {
        void onHeaderChecked(HeaderItem header);
    }

    public final List<ListItem> items = new ArrayList<>();
    /** The same list as {@link #items}. */
    public final List<ListItem> data = items;
    public Context context;
    public Listener<T> listener;

    public abstract void bindItem(BaseViewHolder holder, ListItem item);

    /** Rows above the items (none). */
    public int getHeaderCount() {
        return 0;
    }

    public void removeItem(int index) {
        items.remove(index);
        notifyItemRemoved(index + getHeaderCount());
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        int layout = viewType == ListItem.TYPE_HEADER ? R.layout.vq_item_install_pkg_header : R.layout.vq_item_install_pkg;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ListItem item = items.get(position);
        if (item instanceof HeaderItem) {
            bindHeader(holder, (HeaderItem) item);
        } else {
            bindItem(holder, item);
        }
    }

    public void bindHeader(BaseViewHolder holder, HeaderItem header) {
        ((TextView) holder.getView(R.id.tv_install_pkg_header_title)).setText(header.title);
        CheckBox check = holder.getView(R.id.cb_install_pkg_header_check);
        check.setChecked(header.checkState == 113);
        check.setOnClickListener(v -> {
            // Ticks the whole group, or clears it when it was all ticked.
            header.checked = header.checkState != 113;
            if (listener != null) {
                listener.onHeaderChecked(header);
            }
        });
    }
}
