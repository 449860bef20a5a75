/*
 * Shows one ringtone category as a paged list that can be pulled to refresh. onCreateView reads
 * the category number from the "type" argument, binds musicList to a MusicListAdapter and asks
 * ServerApi.getMusic for page 1. Refresh restarts at page 1, and load-more asks for the next page;
 * each request gets a RingMusicListener holding this fragment. Tapping a row opens
 * PlayMusicActivity with the whole adapter list. Child views on a row toggle the like, post an
 * EB_SetRing event, run AppSettings.handleMusicAction with an AdController request, or open a
 * MoreOptionsPopup offering those actions. The page counter and loading flag are public fields
 * that the listeners can reach.
 */
package com.music.ring.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.music.ring.MainActivity;
import com.music.ring.R;
import com.music.ring.activity.PlayMusicActivity;
import com.music.ring.adapter.MusicListAdapter;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.bean.EB_SetRing;
import com.music.ring.bean.MusicBean;
import com.music.ring.net.ServerApi;

import java.util.ArrayList;

import ad.reward.AdController;
import ring.core.app.callback.RingLikeListener;
import ring.core.app.callback.RingMusicListener;
import app.ring.dialog.MoreOptionsPopup;
import app.music.ring.storage.AppSettings;

import org.greenrobot.eventbus.EventBus;

public class RingChildFragment extends Fragment {
	/**
	 * Set only when the host is a MainActivity and otherwise stays null; the iv_playing popup is
	 * then skipped, because it needs mainActivity.frameLayout.
	 */
	public MainActivity   mainActivity       = null;
	/**
	 * Category number sent with every getMusic call; it stays 0 unless a "type" argument is
	 * supplied.
	 */
	public int            type               = 0;
	public RecyclerView   recyclerView;
	public SwipeRefreshLayout swipeRefresh;
	public MusicListAdapter   adapter;
	
	// 切换收藏状态
	public static void toggleLike(RingChildFragment fragment, int position) {
		// Reads the row from adapter.items at call time and sends its flipped like flag with
		// operation code 2. RingLikeListener is given this fragment and the row position.
		ServerApi.addOperation(fragment.adapter.items.get(position).getId(), !fragment.adapter.items.get(position).isLike(), 2, new RingLikeListener(fragment, position));
	}
	
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		if (context instanceof MainActivity) {
			mainActivity = (MainActivity) context;
		}
	}
	/**
	 * Page of the latest request; it starts at 1 and refresh resets it to 1. Load-more
	 * pre-increments it, so the first load-more after a fresh load asks for page 2.
	 */
	public int                page               = 1;
	/**
	 * While true, load-more sends no request; this class only reads the flag and never sets it.
	 */
	public boolean            loading            = false;
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ring_child,null);
		swipeRefresh = view.findViewById(R.id.swipeRefresh);
		recyclerView = view.findViewById(R.id.recyclerView);
		// Once a Bundle is supplied it must hold an Integer under "type", since a missing key
		// hands null to the int cast.
		if (getArguments()!=null)type = (int) getArguments().get("type");
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// The adapter is built on musicList, the same list that refresh empties.
		adapter = new MusicListAdapter(musicList);
		recyclerView.setAdapter(adapter);
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() { //刷新
			@Override
			public void onRefresh() {
				// Refresh goes back to page 1 and empties musicList, and the list shown with it,
				// before asking for that page again.
				page = 1;
				musicList.clear();
				adapter.notifyDataSetChanged();
				ServerApi.getMusic(type,page,new RingMusicListener(RingChildFragment.this));
			}
		});
		adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter1, View view1, int position) {
				// The cast needs adapter.items to be an ArrayList; the tapped bean and the full
				// list both go to PlayMusicActivity.
				PlayMusicActivity.start(getActivity(),RingChildFragment.this.adapter.items.get(position),(ArrayList<MusicBean>) RingChildFragment.this.adapter.items);
			}
		};
		adapter.onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public boolean onItemChildClick(final BaseQuickAdapter baseQuickAdapter, final View view, final int position) {
				// Dispatches on the id of the tapped child view; other ids do nothing, and the
				// method returns false in every case.
				switch (view.getId()) {
					case R.id.tv_like:
						toggleLike(RingChildFragment.this, position);
						break;
					case R.id.fl_ring:
						// EB_SetRing carries the row's id and audio URL to whatever subscribes on
						// the default EventBus.
						EventBus.getDefault().post(new EB_SetRing(adapter.items.get(position).getId(),adapter.items.get(position).getAudioUrl()));
						break;
					case R.id.fl_down:
						AppSettings.handleMusicAction(getActivity(),adapter.items.get(position));
						// Sends request codes 5 and 2; the popup's option 1 sends 9 and 2 instead.
						new AdController(getActivity()).handleRequest(adapter.items.get(position).getId(),adapter.items.get(position).getAudioUrl(),5,2);
						break;
					case R.id.iv_playing:
						if (mainActivity != null) {
							// The popup is anchored on the activity's frameLayout and receives the
							// row's current like state.
							new MoreOptionsPopup(getContext(), mainActivity.frameLayout, adapter.items.get(position).isLike(), new MoreOptionsPopup.OptionListener() {
								@Override
								public void onOptionSelected(int selection) {
									// 0 posts the same event as fl_ring, 1 and 2 need storage
									// permissions, 3 toggles the like, 4 opens the play screen.
									switch (selection) {
										case 0:
											EventBus.getDefault().post(new EB_SetRing(adapter.items.get(position).getId(),adapter.items.get(position).getAudioUrl()));
											break;
										case 1:
											// On API 23 and up, if either storage permission is
											// missing, both are requested with request code 0 and
											// the option returns without acting.
											if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //请求权限
												if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
														!= PackageManager.PERMISSION_GRANTED
														|| getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
														!= PackageManager.PERMISSION_GRANTED) {
													ActivityCompat.requestPermissions(getActivity(), new String[]{
															Manifest.permission.WRITE_EXTERNAL_STORAGE,
															Manifest.permission.READ_EXTERNAL_STORAGE
													}, 0);
													return;
												}
											}
											// Reached only when both permissions are held, or on
											// releases below API 23, which skip the check.
											new AdController(getActivity()).handleRequest(adapter.items.get(position).getId(),adapter.items.get(position).getAudioUrl(),9,2);
											break;
										case 2:
											if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //请求权限
												if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
														!= PackageManager.PERMISSION_GRANTED
														|| getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
														!= PackageManager.PERMISSION_GRANTED) {
													ActivityCompat.requestPermissions(getActivity(), new String[]{
															Manifest.permission.WRITE_EXTERNAL_STORAGE,
															Manifest.permission.READ_EXTERNAL_STORAGE
													}, 0);
													return;
												}
											}
											// Does the same work as the fl_down child click, but
											// only after the storage permission check passes.
											AppSettings.handleMusicAction(getActivity(),adapter.items.get(position));
											new AdController(getActivity()).handleRequest(adapter.items.get(position).getId(),adapter.items.get(position).getAudioUrl(),5,2);
											break;
										case 3:
											toggleLike(RingChildFragment.this, position);
											break;
										case 4:
											PlayMusicActivity.start(getActivity(), RingChildFragment.this.adapter.items.get(position),(ArrayList<MusicBean>) RingChildFragment.this.adapter.items);
											break;
									}
								}
							});
						}
					
					
				}
				return false;
			}
		};
		// Load-more is tied to recyclerView; the page counter moves before the request is sent.
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				if (!loading){
					ServerApi.getMusic(type,++page,new RingMusicListener(RingChildFragment.this));
				}
			}
		},recyclerView);
		// Initial load of page 1 for this category, made each time the view is created.
		ServerApi.getMusic(type,page,new RingMusicListener(RingChildFragment.this));
		return view;
	}
	
	/**
	 * Backing list handed to the adapter in onCreateView; refresh empties it.
	 */
	public ArrayList<MusicBean> musicList = new ArrayList<>();
	
	
}
