package com.talrobex.framework.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.qnqlw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The framework's list adapter: header views on top (one row), the data rows (layoutResId,
 * filled by convert), and a load-more row at the end while load-more is on. Clicks on data rows
 * go to the OnItemClickListener with the row's data position.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, int position);
    }

    public interface LoadMoreListener {
        void onLoadMoreRequested();
    }

    /** The load-more row: status 1 idle, 2 loading, 3 failed, 4 all loaded. */
    public static final class LoadMoreView {
        public static final int STATUS_DEFAULT = 1;
        public static final int STATUS_LOADING = 2;
        public static final int STATUS_FAIL = 3;
        public static final int STATUS_END = 4;
        public int status = STATUS_DEFAULT;
    }

    public static final int TYPE_HEADER = 0x10000111;
    public static final int TYPE_LOAD_MORE = 0x10000222;

    public final int layoutResId;
    public List<T> data;
    public LinearLayout headerLayout;
    public RecyclerView recyclerView;
    public OnItemClickListener onItemClickListener;
    public LoadMoreListener loadMoreListener;
    public boolean loadMoreEnable;
    public final LoadMoreView loadMoreView = new LoadMoreView();

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public abstract void convert(BaseViewHolder holder, T item, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void addHeaderView(View header) {
        boolean had = getHeaderLayoutCount() > 0;
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        headerLayout.addView(header);
        if (had) {
            notifyItemChanged(0);
        } else {
            notifyItemInserted(0);
        }
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getLoadMoreViewCount() {
        return loadMoreEnable && loadMoreListener != null && !data.isEmpty() ? 1 : 0;
    }

    public int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + data.size();
    }

    /** The view type of a data row. */
    public int getDefItemViewType(int position) {
        return 0;
    }

    /** Builds a data row's holder; by default from layoutResId. */
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + data.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return TYPE_HEADER;
        }
        int index = position - headers;
        if (index < data.size()) {
            return getDefItemViewType(index);
        }
        return TYPE_LOAD_MORE;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            if (headerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            return new BaseViewHolder(headerLayout);
        }
        if (viewType == TYPE_LOAD_MORE) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.framework_load_more, parent, false));
        }
        BaseViewHolder holder = onCreateDefViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition() - getHeaderLayoutCount();
            if (onItemClickListener != null && index >= 0 && index < data.size()) {
                onItemClickListener.onItemClick(this, index);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_HEADER) {
            return;
        }
        if (type == TYPE_LOAD_MORE) {
            if (loadMoreView.status == LoadMoreView.STATUS_DEFAULT && loadMoreListener != null) {
                loadMoreView.status = LoadMoreView.STATUS_LOADING;
                loadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        int index = position - getHeaderLayoutCount();
        convert(holder, data.get(index), index);
    }
}
