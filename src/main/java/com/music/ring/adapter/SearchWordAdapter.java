/*
 * Feeds a list of strings to an AdapterView as one TextView per string, reusing recycled views.
 */
package com.music.ring.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.music.ring.R;

import java.util.List;

/**
 * The search screen's grids of words: its history and its hot words.
 */
public class SearchWordAdapter extends BaseAdapter {
    /**
     * Held by reference, so the caller's later edits show after notifyDataSetChanged.
     */
    public List<String> items;

    public SearchWordAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // Inflated only when there is no view to recycle. The cast below needs the layout's root
        // to be a TextView.
        if (view == null) view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_word, parent, false);
        ((TextView) view).setText(items.get(i));
        return view;
    }
}
