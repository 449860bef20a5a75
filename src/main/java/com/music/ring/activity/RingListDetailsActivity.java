/*
 * Reads the ring list from the intent, sets an empty song adapter with row, more-button and
 * load-more listeners, and requests the first page from ServerApi.getRingListDetails with
 * RingListDetailsResponseListener. Each listener is given this activity, and page and lastPage are
 * the paging state kept here. The edit button opens EditRingListActivity with the same ring list.
 */
package com.music.ring.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.music.ring.R;
import com.music.ring.adapter.RingListMusicListAdapter;
import com.music.ring.base.BaseActivity;
import com.music.ring.bean.MusicBean;
import com.music.ring.bean.RingListDetails;
import com.music.ring.net.ServerApi;

import java.util.ArrayList;

import app.listener.RingListDetailsResponseListener;
import app.listener.RingListSongMoreClickListener;
import app.listener.RingListSongClickListener;
import app.listener.RingListLoadMoreListener;

/**
 * The songs of one ring list (extra "data"), page by page. A row plays the list from that song;
 * the more button of a row opens its options.
 */
public class RingListDetailsActivity extends BaseActivity {
    @BindView(R.id.cl_content)
    public View cl_content;
    @BindView(R.id.rv_music)
    public RecyclerView rv_music;
    public RingListMusicListAdapter adapter;
    public RingListDetails ringList;
    /**
     * Pages count from 1; the first request in setupViews uses this value.
     */
    public int page = 1;
    public boolean lastPage = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ring_list_details;
    }

    @Override
    public void setupViews() {
        ringList = (RingListDetails) getIntent().getSerializableExtra("data");
        setTitleText(ringList.getRingtoneName());
        // The list starts empty; rows are added from the server responses.
        adapter = new RingListMusicListAdapter(new ArrayList<MusicBean>());
        rv_music.setLayoutManager(new LinearLayoutManager(this));
        rv_music.setAdapter(adapter);
        adapter.onItemClickListener = new RingListSongClickListener(this);
        adapter.onItemChildClickListener = new RingListSongMoreClickListener(this);
        // The load-more listener is attached together with rv_music, the list it watches.
        adapter.setOnLoadMoreListener(new RingListLoadMoreListener(this), rv_music);
        ServerApi.getRingListDetails(ringList.getId(), page, new RingListDetailsResponseListener(this));
        findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are serialized when the activity starts, so the editor works on a copy
                // and edits there do not change this ringList.
                startActivity(new Intent(RingListDetailsActivity.this, EditRingListActivity.class).putExtra("data", ringList));
            }
        });
    }
}
