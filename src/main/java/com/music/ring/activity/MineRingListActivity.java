/*
 * Shows the user's ring lists in a vertical RecyclerView and reloads them from the server whenever
 * an EB_UpdateRingListDetails event arrives on the main thread. loadRingList empties the adapter
 * at once, then fills it as each element of the server's JSON array is parsed. The activity is
 * registered on the EventBus from onCreate to onDestroy, and the create button opens a
 * CreateRingListDialog whose callbacks do nothing here.
 */
package com.music.ring.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.music.ring.adapter.MineRingListAdapter;
import com.music.ring.bean.EB_UpdateRingListDetails;
import com.music.ring.bean.RingListDetails;
import com.music.ring.net.ServerApi;
import com.music.ring.net.interceptors.OnResponseListener;
import com.music.ring.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import app.listener.RingListItemClickListener;
import app.util.DeviceUtils;
import app.ring.dialog.CreateRingListDialog;

/**
 * 我的歌单
 */
public class MineRingListActivity extends AppCompatActivity{
    @BindView(R.id.rv_ring_list)
    public RecyclerView rvRingList;
    public MineRingListAdapter adapter;
    public List<RingListDetails> ringList = new ArrayList<>();

    @OnClick({R.id.ib_back})
    public void clickBack(View view) {
        finish();
    }

    @OnClick({R.id.btn_create})
    public void clickCreate(View view) {
        new CreateRingListDialog(this, new CreateRingListDialog.CreateRingCallback() {
            @Override
            public void onCreated() {
                // A newly created list shows up on the reload that its EB_UpdateRingListDetails
                // brings (onEventMainThread below).
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden on entry, and the window pans instead of resizing when the
        // keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_mine_ring_list);
        // Registration is paired with the unregister in onDestroy; events posted after that no
        // longer reach this activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvRingList.setLayoutManager(layoutManager);
        adapter = new MineRingListAdapter(ringList);
        rvRingList.setAdapter(adapter);
        // Item taps go to a RingListItemClickListener holding this activity.
        adapter.onItemClickListener = new RingListItemClickListener(this);
        loadRingList();

    }

    public final void loadRingList() {
        // Clearing and notifying before the request empties the visible list at once, so old rows
        // are gone before new ones are added.
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        ServerApi.getRingList(new OnResponseListener() {

            @Override
            public void onSuccess(Object data) {
                // The response is cast to a JSONArray; a null array adds nothing and leaves the
                // list empty.
                JSONArray jsonArray = (JSONArray) data;
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        RingListDetails ringListDetails = null;
                        try {
                            // Each element is turned back into a JSON string and parsed on its
                            // own. An element that throws JSONException or yields null is skipped
                            // without ending the loop, so with three elements where the second
                            // fails, two rows are added.
                            ringListDetails = DeviceUtils.fromJson(jsonArray.get(i).toString(), RingListDetails.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (ringListDetails != null) {
                            adapter.addData(ringListDetails);
                        }
                    }
                }
            }

            @Override
            public void onError(String errorCode, String message, String path) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The MAIN thread mode lets the handler touch the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateRingListDetails m) {//更新歌单列表
        loadRingList();
    }
}
