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
import com.music.ring.bean.MusicBean;
import com.music.ring.bean.MusicListBean;
import com.music.ring.net.ServerApi;
import com.music.ring.net.interceptors.OnResponseListener;

import java.util.ArrayList;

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
                PlayMusicActivity.start(getActivity(), adapter.items.get(position), new ArrayList<>(adapter.items));
            }
        };
        if (getArguments() != null && getArguments().getBoolean("isFromHistory")) {
            adapter.setNewData(AppSettings.getDownloadMusicList(getActivity()));
        } else {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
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
        adapter.addAll(bean.getList());
        adapter.setLoadMoreEnabled(!bean.isLastPage());
        adapter.loadMoreComplete();
    }

    @Override
    public void onError(String code, String msg, String data) {
        adapter.setLoadMoreEnabled(false);
    }
}
