// Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview, not served on Maven Central): adapter with an optional header and load-more footer.
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static class VIEW_TYPES {
        public static final int NORMAL = 0;
        public static final int HEADER = 1;
        public static final int FOOTER = 2;
    }

    protected View customLoadMoreView;
    protected View customHeaderView;
    private final SparseBooleanArray selected = new SparseBooleanArray();

    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract int getAdapterItemCount();

    public abstract long generateHeaderId(int position);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public boolean shouldOffsetForHeader(int position) {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPES.FOOTER) return getViewHolder(customLoadMoreView);
        if (viewType == VIEW_TYPES.HEADER) return getViewHolder(customHeaderView);
        return onCreateViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (customHeaderView != null ? 1 : 0) + (customLoadMoreView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1 && customLoadMoreView != null) return VIEW_TYPES.FOOTER;
        if (position == 0 && customHeaderView != null) return VIEW_TYPES.HEADER;
        return VIEW_TYPES.NORMAL;
    }

    public void setCustomLoadMoreView(View view) {
        customLoadMoreView = view;
    }

    public View getCustomLoadMoreView() {
        return customLoadMoreView;
    }

    public View getCustomHeaderView() {
        return customHeaderView;
    }

    public void setCustomHeaderView(View view) {
        customHeaderView = view;
    }

    public void toggleSelection(int position) {
        if (selected.get(position)) selected.delete(position);
        else selected.put(position, true);
        notifyItemChanged(position);
    }

    public void setSelected(int position) {
        selected.put(position, true);
        notifyItemChanged(position);
    }

    public void clearSelection(int position) {
        selected.delete(position);
        notifyItemChanged(position);
    }
}
