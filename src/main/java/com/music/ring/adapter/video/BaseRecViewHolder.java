package com.music.ring.adapter.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one full-screen page of a BaseRecAdapter.
 */
public class BaseRecViewHolder extends RecyclerView.ViewHolder {
    public BaseRecViewHolder(View itemView) {
        super(itemView);
    }
}
