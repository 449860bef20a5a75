/*
 * Lists songs in one column from one of two sources, chosen by isFromHistory: the locally saved
 * download list, set once, or the server's collect list for type 2, fetched page by page. The
 * fragment is its own OnResponseListener, so onSuccess and onError serve the first page and every
 * load-more alike. A row tap opens PlayMusicActivity. The row buttons post a ringtone event or
 * pass the song to AdController.
 */
package com.music.ring.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.ring.R;
import com.music.ring.activity.PlayMusicActivity;
import com.music.ring.adapter.MyCollectMusicListAdapter;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.bean.EB_SetRing;
import com.music.ring.bean.MusicBean;
import com.music.ring.bean.MusicListBean;
import com.music.ring.net.ServerApi;
import com.music.ring.net.interceptors.OnResponseListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import ad.reward.AdController;

import app.music.ring.storage.AppSettings;

/**
 * Songs of "my downloads" (argument isFromHistory, kept on the device) or of "my favourites"
 * (the songs the user liked, page by page from the server). A row plays the list from that song.
 */
public class MyCollectRingFragment extends Fragment implements OnResponseListener {
    public RecyclerView recyclerView;
    public MyCollectMusicListAdapter adapter;
    public int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_collect, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyCollectMusicListAdapter(new ArrayList<MusicBean>());
        recyclerView.setAdapter(adapter);
        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                // A copy of the items is passed, so pages loaded here later don't change the
                // player's list.
                PlayMusicActivity.start(getActivity(), adapter.items.get(position), new ArrayList<>(adapter.items));
            }
        };
        // The row's buttons make the same calls as on the ring tab: set as ringtone, share, download.
        adapter.onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                MusicBean bean = adapter.items.get(position);
                if (v.getId() == R.id.fl_ring) {
                    // Only the id and audio URL travel in the event, not the whole bean.
                    EventBus.getDefault().post(new EB_SetRing(bean.getId(), bean.getAudioUrl()));
                } else if (v.getId() == R.id.fl_share) {
                    new AdController(getActivity()).handleRequest(bean.getId(), bean.getAudioUrl(), 9, 2);
                } else if (v.getId() == R.id.fl_down) {
                    // The download first goes to AppSettings with the whole bean. AdController
                    // then gets the same id and URL as for share, but with 5 in place of 9.
                    AppSettings.handleMusicAction(getActivity(), bean);
                    new AdController(getActivity()).handleRequest(bean.getId(), bean.getAudioUrl(), 5, 2);
                }
                return false;
            }
        };
        // A null arguments bundle, or isFromHistory false, means favourites. Only the download
        // list skips the server and load-more.
        if (getArguments() != null && getArguments().getBoolean("isFromHistory")) {
            adapter.setNewData(AppSettings.getDownloadMusicList(getActivity()));
        } else {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // ++page raises the page before the call, so a failure leaves page one ahead
                    // of the last page loaded.
                    ServerApi.getCollectList(2, ++page, MyCollectRingFragment.this);
                }
            }, recyclerView);
            ServerApi.getCollectList(2, page, this);
        }
        return view;
    }

    @Override
    public void onSuccess(Object data) {
        MusicListBean bean = (MusicListBean) data;
        // Each page is appended after what is shown. Page 1 comes from the request below.
        adapter.addAll(bean.getList());
        adapter.setLoadMoreEnabled(!bean.isLastPage());
    }

    @Override
    public void onError(String msg, String code, String url) {
        // A failure turns load-more off; only a later onSuccess turns it on again.
        adapter.setLoadMoreEnabled(false);
    }
}
