/*
 * Hosts a MediaFragment that shows a list of MediaDetailsInfo items starting at a given position.
 * start packs type, list, position, page and categoryId into the intent. initData reads them back,
 * copies them into the fragment's arguments under the same keys, and adds the fragment to the
 * frameLayout container.
 */
package com.music.ring.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.music.ring.base.BaseActivity;
import com.music.ring.bean.MediaDetailsInfo;
import com.music.ring.fragment.MediaFragment;
import com.music.ring.R;

import java.util.ArrayList;

public class MediaDetailsActivity extends BaseActivity{

    /**
     * Replaced by the intent's list when extras exist; otherwise an empty list goes to the
     * fragment.
     */
    public ArrayList<MediaDetailsInfo> list = new ArrayList<>();
    public MediaFragment mediaFragment;
    public int type;
    public int position;
    /**
     * -1 is the default both here and when the page extra is absent.
     */
    public int page = -1;
    public int categoryId;


    public static void start(Context context, int type, ArrayList<MediaDetailsInfo> list, int position,int page,int categoryId) {
        // The list travels as a Serializable ArrayList, so its MediaDetailsInfo elements must be
        // serializable for the intent to be delivered.
        context.startActivity(new Intent(context, MediaDetailsActivity.class)
                .putExtra("type", type)
                .putExtra("list", list)
                .putExtra("position", position)
                .putExtra("page", page)
                .putExtra("categoryId", categoryId)
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_details;
    }

    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            // The casts unbox stored Integers; start always puts both keys, so they are present
            // when the activity is opened through it.
            type = (int) getIntent().getExtras().get("type");
            list = (ArrayList<MediaDetailsInfo>) getIntent().getExtras().get("list");
            position = (int) getIntent().getExtras().get("position");
            page = getIntent().getExtras().getInt("page",-1);
            categoryId = getIntent().getExtras().getInt("categoryId");
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        mediaFragment = new MediaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("list", list);
        bundle.putInt("position", position);
        bundle.putInt("page", page);
        bundle.putInt("categoryId", categoryId);
        mediaFragment.setArguments(bundle);
        // The fragment is tagged with its simple class name, MediaFragment.
        ft.add(R.id.frameLayout, mediaFragment, mediaFragment.getClass()
                .getSimpleName()).commit();
    }

    @OnClick({R.id.back})
    public void onclickBack(View view) {
        finish();
    }

}
