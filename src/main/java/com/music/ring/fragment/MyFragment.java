package com.music.ring.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.music.ring.MyApplication;
import com.music.ring.R;
import com.music.ring.bean.UserInfo;

import app.music.ring.storage.AppSettings;

/**
 * Mine tab: who the user is, whether a member, and the songs downloaded.
 */
public class MyFragment extends Fragment {
	public TextView tv_userId;
	public TextView tv_vip;
	public TextView tv_download;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my, container, false);
		tv_userId = view.findViewById(R.id.tv_userId);
		tv_vip = view.findViewById(R.id.tv_vip);
		tv_download = view.findViewById(R.id.tv_download);
		refreshUserInfo();
		refreshDownloadList();
		return view;
	}

	public void refreshUserInfo() {
		if (tv_userId == null) return;
		tv_userId.setText("ID：" + MyApplication.getUserId());
		UserInfo info = MyApplication.getUserInfo();
		tv_vip.setText(info != null && "1".equals(info.getMemberStatus()) ? "会员" : "未开通会员");
	}

	public void refreshDownloadList() {
		if (tv_download == null) return;
		tv_download.setText("我的下载（" + AppSettings.getDownloadMusicList(getActivity()).size() + "）");
	}

	public void refreshRingList() {
	}
}
