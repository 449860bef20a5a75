/*
 * Lists the device's JPEG and PNG images, newest modified first. The media query runs on a
 * background thread and builds MediaDetailsInfo entries holding path and display name. It then
 * publishes the result to mediaList and posts LocalImageGridSetup to the UI thread. The grid setup
 * sees the finished list because the assignment happens before the post.
 */
package com.music.ring.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.music.ring.R;
import com.music.ring.adapter.LocalImageListAdapter;
import com.music.ring.base.BaseActivity;
import com.music.ring.bean.MediaDetailsInfo;

import java.util.ArrayList;

import app.listener.LocalImageGridSetup;

public class LocalImageListActivity extends BaseActivity {


    /**
     * Empty until the background query finishes and replaces it as a whole.
     */
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    /**
     * Not assigned anywhere in this class.
     */
    public LocalImageListAdapter adapter;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;


    @Override
    public int getLayoutId() {

        // Same layout as LocalVideoListActivity; both only need the recyclerView.
        return R.layout.activity_load_more_list;
    }

    @Override
    public void setupViews() {
        setTitleText("本地图片");

        // The content resolver query and cursor walk run off the main thread, so a large image
        // library does not block the UI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = null;
                ArrayList<MediaDetailsInfo> images = new ArrayList<MediaDetailsInfo>();
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getContentResolver();
                String[] projection = new String[]{//要查询的列
                        MediaStore.Images.Media._ID,  //图片在表格行ID
                        MediaStore.Images.Media.DATA, //图片的路径
                        MediaStore.Images.Media.SIZE,  //图片大小
                        MediaStore.Images.Media.DISPLAY_NAME   //图片名称
                };
                // The two ? placeholders take the two MIME types in order, so only JPEG and PNG
                // rows match; other image types are excluded.
                cursor = mContentResolver.query(uri, projection,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"},
                        MediaStore.Images.Media.DATE_MODIFIED + " desc");  //查询
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        //一个一个的读取，所以需要定义一个局部变量暂时存放数据，然后把局部变量添加到集合List中

                        String img_path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)); //图片路径
                        // Size in KiB by integer division; for example 2,500 bytes gives 2.
                        int img_size = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.SIZE)) / 1024; //图片大小
                        String img_displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));  //图片名称
                        MediaDetailsInfo image = new MediaDetailsInfo();
                        image.setImgUrl(img_path);
                        image.setType("1");
                        image.setTitle(img_displayName);
                        images.add(image);
                    }
                    // Closed only after the loop has read every row.
                    cursor.close();
                }
                // A null cursor publishes an empty list, since images starts empty.
                mediaList = images;
                // View and adapter work must happen on the UI thread, so the setup is posted
                // there.
                runOnUiThread(new LocalImageGridSetup(LocalImageListActivity.this));


            }
        }).start();


    }

}
