package com.ralrobex.sdk.trash.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import trash.TreeNode;

/**
 * Shows a tree as a flat list: the roots, and the children of every expanded node. Each row is
 * made by the binder whose layout id matches the node content's. Tapping a node with children
 * opens or closes it; tapping a leaf goes to the click listener.
 */
public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnNodeClickListener {
        void onLeafClick(TreeNode node, RecyclerView.ViewHolder holder);
    }

    private final List<TreeViewBinder> binders = new ArrayList<>();
    private final List<TreeNode> roots = new ArrayList<>();
    private final List<TreeNode> shown = new ArrayList<>();
    public OnNodeClickListener clickListener;

    /** The binders come next (they may need this adapter), then the tree. */
    public void addBinder(TreeViewBinder binder) {
        binders.add(binder);
    }

    /** Replaces the tree and shows it. */
    public void setRoots(List<TreeNode> newRoots) {
        roots.clear();
        roots.addAll(newRoots);
        refresh();
    }

    public List<TreeNode> getRoots() {
        return roots;
    }

    /** Recomputes the shown rows from the expanded state and redraws. */
    public void refresh() {
        shown.clear();
        for (TreeNode n : roots) addShown(n);
        notifyDataSetChanged();
    }

    private void addShown(TreeNode node) {
        shown.add(node);
        if (node.expanded && !node.isLeaf()) {
            for (Object child : node.childList) addShown((TreeNode) child);
        }
    }

    public TreeNode getNode(int position) {
        return shown.get(position);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public int getItemViewType(int position) {
        return shown.get(position).content.getLayoutId();
    }

    private TreeViewBinder binderFor(int layoutId) {
        for (TreeViewBinder b : binders) {
            if (b.getLayoutId() == layoutId) return b;
        }
        throw new IllegalStateException("no binder for layout " + layoutId);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return binderFor(viewType).createViewHolder(v);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TreeNode node = shown.get(position);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            TreeNode n = shown.get(pos);
            if (!n.isLeaf()) {
                n.toggleExpand();
                refresh();
            } else if (clickListener != null) {
                clickListener.onLeafClick(n, holder);
            }
        });
        binderFor(holder.getItemViewType()).bindViewHolder(holder, position, node);
    }
}
