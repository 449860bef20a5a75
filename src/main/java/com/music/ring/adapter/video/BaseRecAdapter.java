package com.music.ring.adapter.video;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the full-screen pagers: one page per item, built by createViewHolder() and filled by
 * bindViewHolder(holder, item, position).
 */
public abstract class BaseRecAdapter<T> extends RecyclerView.Adapter<BaseRecViewHolder> {
    public List<T> list;

    public BaseRecAdapter(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
    }

    public abstract BaseRecViewHolder createViewHolder();

    public abstract void bindViewHolder(BaseRecViewHolder holder, Object item, int position);

    @NonNull
    @Override
    public BaseRecViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseRecViewHolder holder = createViewHolder();
        // Pages are inflated without a parent; they get the page's params before the first bind.
        if (holder.itemView.getLayoutParams() == null) {
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecViewHolder holder, int position) {
        bindViewHolder(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
