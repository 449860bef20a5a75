/*
 * Shows one category's wallpapers in a three-column grid that grows a page at a time. onCreateView
 * reads type and categoryId from the arguments, wires pull-to-refresh, taps and load-more, then
 * fetches page 1. load() appends each answer to the shared list that the adapter was built over,
 * and page holds the last page asked for. Refresh resets page to 1 and empties the list before
 * loading. A tap hands the list, position, page and category to WallpaperDetailsActivity.
 */
package com.music.ring.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.music.ring.R;
import com.music.ring.activity.WallpaperDetailsActivity;
import com.music.ring.adapter.CategoryChildListAdapter;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.bean.ImageListBean;
import com.music.ring.bean.MediaDetailsInfo;
import com.music.ring.bean.VideoListBean;
import com.music.ring.net.ServerApi;
import com.music.ring.net.interceptors.OnResponseListener;

import java.util.ArrayList;

/**
 * One category ("categoryId") of videos (type 0) or images (type 1) in three columns, loaded page
 * by page from 1; a tap opens the wallpaper pager on that item.
 */
public class CategoryChildFragment extends Fragment {
	public int type = 0;
	public int categoryId = 0;
	public int page = 1;
	public SwipeRefreshLayout swipeRefresh;
	public RecyclerView recyclerView;
	public CategoryChildListAdapter adapter;
	public ArrayList<MediaDetailsInfo> list = new ArrayList<>();

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ring_child, container, false);
		swipeRefresh = view.findViewById(R.id.swipeRefresh);
		recyclerView = view.findViewById(R.id.recyclerView);
		// The arguments must be set; a missing key reads as 0, that is, videos and category 0.
		type = getArguments().getInt("type");
		categoryId = getArguments().getInt("categoryId");
		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		adapter = new CategoryChildListAdapter(list, type);
		recyclerView.setAdapter(adapter);
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				// Clearing before load() keeps the new page 1 from being appended after the old
				// items.
				list.clear();
				adapter.notifyDataSetChanged();
				load();
			}
		});
		adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view1, int position) {
				Intent intent = new Intent(getActivity(), WallpaperDetailsActivity.class);
				intent.putExtra("type", type);
				// A copy is sent, so pages loaded here later don't change what the detail screen
				// was given.
				intent.putExtra("list", new ArrayList<>(list));
				intent.putExtra("position", position);
				intent.putExtra("page", page);
				intent.putExtra("categoryId", categoryId);
				startActivity(intent);
			}
		};
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// The page is raised before the request, e.g. after page 2 has arrived, reaching
				// the end asks for page 3.
				page++;
				load();
			}
		}, recyclerView);
		load();
		return view;
	}

	public void load() {
		ServerApi.getResourceListByCategoryId(type, page, categoryId, new OnResponseListener() {
			@Override
			public void onSuccess(Object data) {
				// Videos come from VideoListBean.getList and images from
				// ImageListBean.getPhotoList. A null list adds nothing, but the grid is still
				// notified and the spinner still stops.
				ArrayList<MediaDetailsInfo> items = type == 0 ? ((VideoListBean) data).getList() : ((ImageListBean) data).getPhotoList();
				if (items != null) list.addAll(items);
				adapter.notifyDataSetChanged();
				swipeRefresh.setRefreshing(false);
				// Load-more stays on until the server marks the last page. A refresh's page 1 also
				// turns it back on.
				adapter.setLoadMoreEnabled(!(type == 0 ? ((VideoListBean) data).isLastPage() : ((ImageListBean) data).isLastPage()));
			}

			@Override
			public void onError(String msg, String code, String url) {
				// The page stays as it was, so load-more asks for it again.
				if (page > 1) page--;
				swipeRefresh.setRefreshing(false);
				// Marks the pending load-more as done even though nothing was added.
				adapter.loadMoreComplete();
			}
		});
	}
}
