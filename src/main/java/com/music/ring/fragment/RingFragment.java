/*
 * Builds the ringtone tab screen. Eleven fixed category titles, paired with ids 0 to 10, feed a
 * RingPageAdapter behind a ViewPager. The TabLayout gets a custom view per tab, with the first
 * shown selected and bold. Tab selection and page changes go to RingTabSelectedListener and
 * RingPageChangeListener, which receive this fragment, and ServerApi.getRecommendMusicList fills a
 * horizontal recommendation strip. ButterKnife binds the views in onCreateView and unbinds them in
 * onDestroy.
 */
package com.music.ring.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.music.ring.R;
import com.music.ring.adapter.MusicRecommendAdapter;
import com.music.ring.adapter.RingPageAdapter;
import com.music.ring.net.ServerApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ring.core.app.callback.RecommendItemClickListener;
import ring.core.app.callback.RecommendMusicListener;
import ring.core.app.callback.RecommendScrollListener;
import ring.core.app.callback.RingPageChangeListener;
import ring.core.app.callback.RingTabSelectedListener;

public class RingFragment extends Fragment {
	@BindView(R.id.img_rightMore)
	public ImageView img_rightMore;
	@BindView(R.id.tabLayout)
	public TabLayout tabLayout;
	@BindView(R.id.viewPager)
	public ViewPager viewPager;
	@BindView(R.id.rv_recommend)
	public RecyclerView rv_recommend;
	public Unbinder unbinder;
	public RingPageAdapter pageAdapter;
	public MusicRecommendAdapter recommendAdapter;
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	/**
	 * Starts at 0 and is not changed inside this class.
	 */
	public int tabIndex = 0;
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ring, null);
		// Must run before any bound view is used; the returned Unbinder is released in onDestroy.
		unbinder = ButterKnife.bind(this, view);
		ArrayList<String> titleList = new ArrayList<>();
		titleList.add("最热");
		titleList.add("抖音热歌");
		titleList.add("搞笑来电");
		titleList.add("古风");
		titleList.add("广场舞曲");
		titleList.add("欧美日韩");
		titleList.add("起床铃");
		titleList.add("情侣");
		titleList.add("热播影视");
		titleList.add("游戏动漫");
		titleList.add("粤语");
		// Ids line up with titles by index, so title i goes with category id i; adding a title
		// needs a matching id.
		ArrayList<Integer> idList = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10));
		pageAdapter = new RingPageAdapter(getChildFragmentManager(), idList, titleList);
		viewPager.setAdapter(pageAdapter);
		// setupWithViewPager makes one tab per adapter page, so the loop below walks every page
		// title.
		tabLayout.setupWithViewPager(viewPager);
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			// Replaces the default tab look with tab_ring_item, whose tv_title shows the page
			// title.
			tab.setCustomView(R.layout.tab_ring_item);
			TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
			// Only the first tab starts selected and bold, matching the ViewPager's initial page
			// 0.
			if (i == 0) {
				tvTitle.setSelected(true);
				tvTitle.getPaint().setFakeBoldText(true);
			}
			else {
				tvTitle.setSelected(false);
				tvTitle.getPaint().setFakeBoldText(false);
			}
			tvTitle.setText(pageAdapter.getPageTitle(i));
		}
		tabLayout.addOnTabSelectedListener(new RingTabSelectedListener(this));
		// Scrollable mode lets the eleven tabs run past the screen width instead of being squeezed
		// to fit.
		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

		viewPager.addOnPageChangeListener(new RingPageChangeListener(this));

		
		// With eleven titles the limit is 10, so once created, every category page is kept while
		// the user swipes.
		if (titleList.size() > 1)
			viewPager.setOffscreenPageLimit(titleList.size() - 1);
		
		layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rv_recommend.setLayoutManager(layoutManager);
		
		// Starts empty; RecommendMusicListener is given this fragment to handle the answer.
		recommendAdapter = new MusicRecommendAdapter(new ArrayList<>());
		rv_recommend.setAdapter(recommendAdapter);
		recommendAdapter.onItemClickListener = new RecommendItemClickListener(this);
		rv_recommend.addOnScrollListener(new RecommendScrollListener(this));
		ServerApi.getRecommendMusicList(new RecommendMusicListener(this));
		return view;
	}
	
	/**
	 * Horizontal layout manager of rv_recommend, set in onCreateView.
	 */
	public LinearLayoutManager layoutManager;
	/**
	 * Starts at 0 and is not changed inside this class.
	 */
	public int                 recommendIndex = 0;
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// unbind throws once bindings are cleared, so this has to be the only call.
		unbinder.unbind();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
	

}
