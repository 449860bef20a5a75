/*
 * Shows media search results for the host SearchActivity's text in a three-column grid. The type
 * and categoryId arguments set the search type. Both are passed on to MediaDetailsActivity,
 * together with the tapped position, the page and the whole videoList. searchVideos clears the
 * rows, sends the trimmed text, and on success fills the adapter with MediaDetailsInfo items
 * parsed from a JSON array. Rows with layout type 0 span all three columns and are the only ones
 * that respond to taps.
 */
package com.music.ring.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.music.ring.R;
import com.music.ring.activity.MediaDetailsActivity;
import com.music.ring.activity.SearchActivity;
import com.music.ring.adapter.SearchVideoAdapter;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.bean.MediaDetailsInfo;
import com.music.ring.net.ServerApi;
import com.music.ring.net.interceptors.OnResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.util.DeviceUtils;

public class SearchVideoFragment extends Fragment {
    public RecyclerView             recyclerView;
    public SearchVideoAdapter       adapter;
    /**
     * Search type and adapter mode, read from the "type" argument; 0 if absent.
     */
    public int                      type      = 0;
    /**
     * Backs both the adapter and getSpanSize; it is emptied each time the view is created, so a
     * recreated view starts with no items.
     */
    public ArrayList<MediaDetailsInfo> videoList = new ArrayList<>();
    public SwipeRefreshLayout       swipeRefresh;
    public ImageView                emptyView;
    public SearchActivity           activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Same host rule as SearchMusicFragment: the cast fails for any other activity.
        activity = (SearchActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ring_video_child, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        emptyView = view.findViewById(R.id.emptyView);
        if (getArguments() != null) {
            // getInt returns 0 for a missing key, where RingChildFragment's cast would fail.
            type = getArguments().getInt("type");
            categoryId = getArguments().getInt("categoryId");
        }
        videoList.clear();
        // The adapter also receives type, along with the shared videoList.
        adapter = new SearchVideoAdapter(videoList, type);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() { //布局类型为0的条目占满一行三列,其余占一列
            @Override
            public int getSpanSize(int position) {
                // Example: layout types 0,1,1,1 give one full-width row, then three single cells
                // on the next row. This reads videoList by adapter position, so the two must hold
                // the same items.
                return videoList.get(position).getLayoutType() == 0 ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.items.clear();
                // Load-more is switched back on before the new search, in case the adapter had
                // turned it off.
                adapter.setLoadMoreEnabled(true);
                searchVideos();
            }
        });
        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows of any other layout type ignore taps.
                if (videoList.get(position).getLayoutType() == 0)
                    MediaDetailsActivity.start(getActivity(),type,videoList,position,page,categoryId);
            }
        };
        searchVideos();
        return view;
    }

    /**
     * Stays 1 in this class; it is only passed on to MediaDetailsActivity.
     */
    public int     page       = 1;
    /**
     * Read from the "categoryId" argument, 0 if absent; it is only passed on to
     * MediaDetailsActivity.
     */
    public int     categoryId = 0;

    public final void searchVideos() {
        // Rows are cleared when the request is sent, so the grid is empty while it is pending.
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        // The trimmed search text is sent with the tab's type (0 videos, 1 images); SearchMusicFragment sends 2.
        ServerApi.getResourcesBySearch(type, activity.editText.getText().toString().trim(), new OnResponseListener() {
            @Override
            public void onError(String msg, String code, String url) {
                // On error the list stays empty, and emptyView shows it.
                emptyView.setVisibility(View.VISIBLE);
                swipeRefresh.setRefreshing(false);
                adapter.loadMoreComplete();
            }

            @Override
            public void onSuccess(Object jsonObject) {
                // Each answer replaces the rows, so two searches in flight show one.
                adapter.clear();
                JSONArray result = (JSONArray) jsonObject;
                if (result != null) {
                    for (int i = 0; i < result.length(); i++) {
                        MediaDetailsInfo bean = null;
                        try {
                            // A JSONException leaves bean null and that element is skipped, so a
                            // bad element costs one cell, not the whole result.
                            bean = DeviceUtils.fromJson(result.get(i).toString(), MediaDetailsInfo.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (bean != null) adapter.addData(bean);
                    }
                }
                // Visible when no item was added, for example when the answer is a null result.
                emptyView.setVisibility(adapter.items == null || adapter.items.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.loadMoreComplete();
                swipeRefresh.setRefreshing(false);
            }
        });
    }
}
