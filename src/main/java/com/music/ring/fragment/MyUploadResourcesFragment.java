/*
 * Loads the user's uploads of one type in a single request and shows them in a three-column grid,
 * with no paging or refresh. Each element of the returned array is parsed into a MediaDetailsInfo
 * and added straight to the adapter's items. The grid is notified once at the end.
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
import com.music.ring.bean.MediaDetailsInfo;
import com.music.ring.net.ServerApi;
import com.music.ring.net.interceptors.OnResponseListener;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import app.util.DeviceUtils;

/**
 * The videos (type 0) or images (type 1) that the user uploaded, in three columns.
 */
public class MyUploadResourcesFragment extends Fragment {
	public RecyclerView recyclerView;
	public MyCollectWallpaperListAdapter adapter;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ring_child, container, false);
		// The shared layout has pull-to-refresh. Disabling it leaves the grid as it was loaded
		// once.
		view.findViewById(R.id.swipeRefresh).setEnabled(false);
		recyclerView = view.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		// The arguments must be set; a missing "type" reads as 0, videos.
		int type = getArguments().getInt("type");
		adapter = new MyCollectWallpaperListAdapter(new ArrayList<MediaDetailsInfo>(), type);
		recyclerView.setAdapter(adapter);
		ServerApi.getMyUploads(type, new OnResponseListener() {
			@Override
			public void onSuccess(Object data) {
				JSONArray array = (JSONArray) data;
				try {
					// The catch sits outside the loop, so a bad element stops the loop there.
					// Items already added are kept and shown by the notify below.
					for (int i = 0; i < array.length(); i++) {
						adapter.items.add(DeviceUtils.fromJson(array.getJSONObject(i).toString(), MediaDetailsInfo.class));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(String msg, String code, String url) {
				// getActivity() is null once the fragment is detached, so the toast is skipped
				// then.
				if (getActivity() != null) DeviceUtils.showToast(getActivity(), "加载失败");
			}
		});
		return view;
	}
}
