/*
 * Shows all device videos in a three-column grid and opens VideoDetailsActivity on tap. The media
 * query runs synchronously on the UI thread inside setupViews and keeps only each row's file path.
 * The same list is given to the adapter and stored in mediaList. The click listener later sends
 * that list and the tapped index as extras.
 */
package com.music.ring.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.music.ring.R;
import com.music.ring.adapter.LocalVideoListAdapter;
import com.music.ring.base.BaseActivity;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.bean.MediaDetailsInfo;

import java.util.ArrayList;

public class LocalVideoListActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    public LocalVideoListAdapter adapter;

    @Override
    public int getLayoutId() {

        return R.layout.activity_load_more_list;
    }

    @Override
    public void setupViews() {
        setTitleText("本地视频");
        // Null projection, selection and sort return every column and row in the provider's
        // default order.
        Cursor cursor = getContentResolver().query(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);

        // Stays null when the query returns no cursor, and that null then goes to both mediaList
        // and the adapter.
        ArrayList<MediaDetailsInfo> videos = null;
        if (cursor != null) {

            videos = new ArrayList<>();
            while (cursor.moveToNext()) {
                // 获取视频的名称
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                // 获取视频的路径
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                MediaDetailsInfo mediaDetailsInfo = new MediaDetailsInfo();
                // The video path is stored in the imgUrl field, the same field image entries use.
                mediaDetailsInfo.setImgUrl(path);
                videos.add(mediaDetailsInfo);

            }
            cursor.close();
        }
        mediaList = videos;
        adapter = new LocalVideoListAdapter(videos);
        // Three columns; for example 7 videos fill two full rows and one item on a third.
        GridLayoutManager layoutManager = new GridLayoutManager(LocalVideoListActivity.this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Assigned straight to the adapter field, not through a setter.
        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Sends the whole list plus the tapped index. Because the adapter was built from
                // this same list, the index points to the tapped video.
                Intent intent = new Intent(LocalVideoListActivity.this, VideoDetailsActivity.class).putExtra("videos", mediaList).putExtra("position", position);
                startActivity(intent);

            }
        };

    }

}
