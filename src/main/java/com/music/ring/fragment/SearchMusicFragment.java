/*
 * Lists music results for the text in the host SearchActivity's editText. searchMusic clears the
 * rows and sends the trimmed text to ServerApi.getResourcesBySearch with type 2. On success it
 * fills the adapter with MusicBean rows parsed from a JSON array, and both callbacks end refresh
 * and load-more. The host must be a SearchActivity, because onAttach casts to it and searchMusic
 * reads its editText. A row tap toggles selection, and child views like the row, set it as a ring
 * or send an AdController request.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.music.ring.R;
import com.music.ring.activity.SearchActivity;
import com.music.ring.adapter.MusicListAdapter;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.bean.EB_SetRing;
import com.music.ring.bean.MusicBean;
import com.music.ring.net.ServerApi;
import com.music.ring.net.interceptors.OnResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import ad.reward.AdController;
import ring.core.app.callback.SearchLikeListener;
import app.util.DeviceUtils;
import app.music.ring.storage.AppSettings;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索
 */
public class SearchMusicFragment extends Fragment {

    public RecyclerView          recyclerView;
    /**
     * Set by the cast in onAttach; attaching to any other activity throws ClassCastException.
     */
    public SearchActivity        activity;
    public SwipeRefreshLayout    swipeRefresh;
    public MusicListAdapter      adapter;
    /**
     * Backing list handed to the adapter in onCreateView; refresh empties it.
     */
    public ArrayList<MusicBean>  musicList = new ArrayList<>();
    public ImageView emptyView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (SearchActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ring_child, null);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.emptyView);
        int type = 0;
        if (getArguments() != null) type = (int) getArguments().get("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MusicListAdapter(musicList);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() { //刷新
            @Override
            public void onRefresh() {
                // Empties the backing list before searchMusic, which clears adapter.items again
                // and reloads.
                musicList.clear();
                searchMusic();
            }
        });
        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A plain row tap only toggles the adapter's selection at that position; nothing
                // is played from here.
                adapter.toggleSelection(position);
            }
        };
        adapter.onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_like:
                        // Uses the same operation code 2 as RingChildFragment, with
                        // SearchLikeListener given this fragment and the row position.
                        ServerApi.addOperation(adapter.items.get(position).getId(), !adapter.items.get(position).isLike(), 2,
                                new SearchLikeListener(SearchMusicFragment.this, position));
                        break;
                    case R.id.fl_ring:
                        // Here fl_ring runs handleMusicAction and posts EB_SetRing.
                        // fl_down only sends the AdController request. In
                        // RingChildFragment the split is the other way round.
                        AppSettings.handleMusicAction(getActivity(),SearchMusicFragment.this.adapter.items.get(position));
                        EventBus.getDefault().post(new EB_SetRing(SearchMusicFragment.this.adapter.items.get(position).getId(),
                                SearchMusicFragment.this.adapter.items.get(position).getAudioUrl()));
                        break;
                    case R.id.fl_down:

                        // Sends the same request codes, 5 and 2, as the fl_down click in
                        // RingChildFragment.
                        new AdController(getActivity()).handleRequest(SearchMusicFragment.this.adapter.items.get(position).getId(),
                                SearchMusicFragment.this.adapter.items.get(position).getAudioUrl(),5,2);
                        break;
                }
                return false;
            }
        };
        // The first search runs as soon as the view exists, using whatever text the host's
        // editText holds at that moment.
        searchMusic();
        return view;
    }

    public final void searchMusic() {
        // Rows are cleared when the request is sent, so the list is empty while it is pending.
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        ServerApi.getResourcesBySearch(2, activity.editText.getText().toString().trim(), new OnResponseListener() {
            @Override
            public void onError(String msg, String code, String url) {
                // On error the list stays empty, and emptyView shows it.
                emptyView.setVisibility(View.VISIBLE);
                // Both callbacks end the load-more and refresh states, so the spinner stops
                // whichever way the request ends.
                adapter.loadMoreComplete();
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(Object jsonObject) {
                // The response must be a JSONArray. A null result adds no rows and shows
                // emptyView. Each answer replaces the rows, so two searches in flight show one.
                adapter.clear();
                JSONArray result = (JSONArray) jsonObject;
                if (result != null) {
                    for (int i = 0; i < result.length(); i++) {
                        MusicBean bean = null;
                        try {
                            // Each element is turned back into a JSON string and mapped to
                            // MusicBean. A JSONException leaves bean null and that element is
                            // skipped.
                            bean = DeviceUtils.fromJson(result.get(i).toString(), MusicBean.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (bean != null) adapter.addData(bean);
                    }
                }
                // Visible when no row was added, for example a three-element array where all three
                // elements map to null.
                emptyView.setVisibility(adapter.items == null || adapter.items.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.loadMoreComplete();
                swipeRefresh.setRefreshing(false);
            }
        });
    }



}
