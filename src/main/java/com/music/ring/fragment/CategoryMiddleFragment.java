/*
 * Builds the category tab: a ViewPager with one page per wallpaper type under tabs, plus an upload
 * button. The button opens the system content picker only when MainActivity reports storage
 * permission.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.music.ring.MainActivity;
import com.music.ring.R;
import com.music.ring.adapter.HomePageAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Category tab of the main screen: dynamic and static wallpapers, each by category, and the upload
 * of a picked video or image (MainActivity.onActivityResult).
 */
public class CategoryMiddleFragment extends Fragment {
	public TabLayout tabLayout;
	public ViewPager viewPager;
	public HomePageAdapter pageAdapter;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_category_middle, container, false);
		tabLayout = view.findViewById(R.id.tabLayout);
		viewPager = view.findViewById(R.id.viewPager);
		// The list 0, 1 gives one page per type, videos first and then images.
		pageAdapter = new HomePageAdapter(getChildFragmentManager(), new ArrayList<>(Arrays.asList(0, 1)));
		viewPager.setAdapter(pageAdapter);
		tabLayout.setupWithViewPager(viewPager);
		view.findViewById(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity activity = (MainActivity) getActivity();
				// The cast needs MainActivity as host. Without permission nothing opens here.
				if (activity.checkStoragePermission()) {
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("*/*");
					intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*", "image/*"});
					// Started from the activity, not the fragment, so the result arrives in
					// MainActivity under this request code.
					activity.startActivityForResult(intent, MainActivity.REQUEST_VIDEO_CODE);
				}
			}
		});
		return view;
	}
}
