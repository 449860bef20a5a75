/*
 * Builds the mine tab and routes its taps. onCreateView binds the four text views that show state
 * and makes this fragment the click listener for eight views and the menu's item listener. It then
 * fills the texts through the three refresh methods. onClick opens one screen per view id, and
 * onItemClick one per menu row. The refresh methods are public and return at once while their view
 * is unbound, so calling them before onCreateView does nothing.
 */
package com.music.ring.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.ring.MyApplication;
import com.music.ring.R;
import com.music.ring.activity.BecomeVipNewActivity;
import com.music.ring.activity.ContactUsActivity;
import com.music.ring.activity.LocalImageListActivity;
import com.music.ring.activity.LocalVideoListActivity;
import com.music.ring.activity.LoginActivity;
import com.music.ring.activity.MineRingListActivity;
import com.music.ring.activity.MyCollectActivity;
import com.music.ring.activity.MyUploadActivity;
import com.music.ring.activity.SettingActivity;
import com.music.ring.activity.WebViewActivity;
import com.music.ring.adapter.MineMenuAdapter;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.bean.UserInfo;
import com.music.ring.call.fragment.PermissionFragment;
import com.music.ring.call.middle.ModuleActivity;
import com.music.ring.net.ServerApi;
import com.music.ring.net.interceptors.OnResponseListener;

import org.json.JSONArray;

import app.music.ring.storage.AppSettings;

/**
 * Mine tab: who the user is, whether a member, the songs downloaded, the ring lists, and the
 * entries to the user's screens.
 */
public class MyFragment extends Fragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
	public TextView tv_userId;
	public TextView tv_vip;
	public TextView tv_download;
	public TextView tv_ring_list;
	public MineMenuAdapter menuAdapter;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my, container, false);
		tv_userId = view.findViewById(R.id.tv_userId);
		tv_vip = view.findViewById(R.id.tv_vip);
		tv_download = view.findViewById(R.id.tv_download);
		tv_ring_list = view.findViewById(R.id.tv_ring_list);
		// Each id must exist in fragment_my, since findViewById's result is used without a check.
		for (int id : new int[]{R.id.tv_userId, R.id.tv_vip, R.id.tv_download, R.id.tv_ring_list, R.id.tv_my_upload, R.id.tv_local_image, R.id.tv_local_video, R.id.tv_setting}) {
			view.findViewById(id).setOnClickListener(this);
		}
		RecyclerView rv_menu = view.findViewById(R.id.rv_menu);
		rv_menu.setLayoutManager(new LinearLayoutManager(getActivity()));
		menuAdapter = new MineMenuAdapter();
		menuAdapter.onItemClickListener = this;
		rv_menu.setAdapter(menuAdapter);
		refreshUserInfo();
		refreshDownloadList();
		refreshRingList();
		return view;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_userId) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
		} else if (id == R.id.tv_vip) {
			startActivity(new Intent(getActivity(), BecomeVipNewActivity.class));
		} else if (id == R.id.tv_my_upload) {
			startActivity(new Intent(getActivity(), MyUploadActivity.class));
		} else if (id == R.id.tv_download) {
			// Downloads open MyCollectActivity with 0 and true, while the first menu row uses 0
			// and false; the boolean is the only difference.
			MyCollectActivity.start(getActivity(), 0, true);
		} else if (id == R.id.tv_ring_list) {
			startActivity(new Intent(getActivity(), MineRingListActivity.class));
		} else if (id == R.id.tv_local_image) {
			startActivity(new Intent(getActivity(), LocalImageListActivity.class));
		} else if (id == R.id.tv_local_video) {
			startActivity(new Intent(getActivity(), LocalVideoListActivity.class));
		} else if (id == R.id.tv_setting) {
			startActivity(new Intent(getActivity(), SettingActivity.class));
		}
	}

	/** Rows of MineMenuAdapter.menuTitles, in their order. */
	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Positions 3, 4 and any past 5 fall to the default and open ContactUsActivity. A new menu
		// row therefore needs its own case here.
		switch (position) {
			case 0:
				MyCollectActivity.start(getActivity(), 0, false);
				break;
			case 1:
				// The fragment to show is named by its class name in the fragmentName extra.
				startActivity(new Intent(getActivity(), ModuleActivity.class).putExtra("fragmentName", PermissionFragment.class.getName()));
				break;
			case 2:
				// WebViewActivity gets 0 here and 1 at position 5.
				WebViewActivity.start(getActivity(), 0);
				break;
			case 5:
				WebViewActivity.start(getActivity(), 1);
				break;
			default:
				startActivity(new Intent(getActivity(), ContactUsActivity.class));
		}
	}

	public void refreshUserInfo() {
		// tv_userId is null before onCreateView. tv_vip is bound in the same pass, so this one
		// check covers both.
		if (tv_userId == null) return;
		tv_userId.setText("ID：" + MyApplication.getUserId());
		UserInfo info = MyApplication.getUserInfo();
		// Shows member only when the saved info exists and memberStatus is exactly "1". Null info
		// or any other status shows the non-member text.
		tv_vip.setText(info != null && "1".equals(info.getMemberStatus()) ? "会员" : "未开通会员");
	}

	public void refreshDownloadList() {
		if (tv_download == null) return;
		// Counts the saved list anew on each call, e.g. three saved songs show 我的下载（3）.
		tv_download.setText("我的下载（" + AppSettings.getDownloadMusicList(getActivity()).size() + "）");
	}

	public void refreshRingList() {
		if (tv_ring_list == null) return;
		// Asks the server on every call. The text changes only when the answer arrives.
		ServerApi.getRingList(new OnResponseListener() {
			@Override
			public void onSuccess(Object data) {
				// A null answer counts as 0, showing 我的铃单（0）; otherwise the array's length is
				// shown.
				tv_ring_list.setText("我的铃单（" + (data == null ? 0 : ((JSONArray) data).length()) + "）");
			}

			// On failure the text keeps whatever it showed before.
			@Override
			public void onError(String msg, String code, String url) {
			}
		});
	}
}
