/*
 * Fetches the liked wallpapers of one type into a three-column grid, with this fragment as
 * listener of every page request. type is read once from the arguments. It decides both the
 * collect-list type sent to the server and which bean onSuccess casts the answer to. page starts
 * at 1 and each load-more raises it before asking.
 */
package com.music.ring.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.ring.R;
import com.music.ring.adapter.MyCollectWallpaperListAdapter;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.bean.ImageListBean;
import com.music.ring.bean.MediaDetailsInfo;
import com.music.ring.bean.VideoListBean;
import com.music.ring.net.ServerApi;
import com.music.ring.net.interceptors.OnResponseListener;

import java.util.ArrayList;

/**
 * Three-column grid of the wallpapers of one type (argument "type": 0 videos, 1 images) that
 * the user liked, page by page from the server. Downloads of wallpapers are not recorded, so
 * the download screen's page stays empty.
 */
public class MyCollectWallpaperFragment extends Fragment implements OnResponseListener {
    public RecyclerView recyclerView;
    public MyCollectWallpaperListAdapter adapter;
    public int type;
    public int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_collect, container, false);
        // No arguments means videos. With arguments, a missing "type" also reads as 0.
        type = getArguments() == null ? 0 : getArguments().getInt("type");
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new MyCollectWallpaperListAdapter(new ArrayList<MediaDetailsInfo>(), type);
        recyclerView.setAdapter(adapter);
        // The server is asked only here; otherwise no request or load-more is set up.
        if (getArguments() == null || !getArguments().getBoolean("isFromHistory")) {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The page is raised before the request, e.g. the first load-more asks for
                    // page 2.
                    ServerApi.getCollectList(type, ++page, MyCollectWallpaperFragment.this);
                }
            }, recyclerView);
            ServerApi.getCollectList(type, page, this);
        }
        return view;
    }

    @Override
    public void onSuccess(Object data) {
        // lastPage is read from the same bean before addAll. Type 0 expects a VideoListBean, and
        // any other type an ImageListBean, whose items come from getPhotoList.
        boolean lastPage = type == 0 ? ((VideoListBean) data).isLastPage() : ((ImageListBean) data).isLastPage();
        adapter.addAll(type == 0 ? ((VideoListBean) data).getList() : ((ImageListBean) data).getPhotoList());
        adapter.setLoadMoreEnabled(!lastPage);
    }

    @Override
    public void onError(String msg, String code, String url) {
        // A failure stops further pages, and page keeps its raised number.
        adapter.setLoadMoreEnabled(false);
    }
}
