/*
 * Shows a list of MediaDetailsInfo videos as full-height pages in a vertical RecyclerView,
 * starting at the index passed in the intent. onCreate hands the list to VideoDetailsAdapter,
 * which builds one VideoViewHolder per page and sets up its JzvdStd player with the item's path
 * and title. A PagerSnapHelper makes every scroll settle on a single page. play() starts the
 * player of the page at currentPosition, so that shared field must name the visible page before
 * play() runs. Back presses go to the player first, and pausing the screen releases every player.
 */
package com.music.ring.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.music.ring.R;
import com.music.ring.adapter.video.BaseRecAdapter;
import com.music.ring.adapter.video.BaseRecViewHolder;
import com.music.ring.bean.MediaDetailsInfo;

import java.util.ArrayList;
import java.util.List;

import ad.reward.AdController;
import app.listener.VideoBackClickListener;
import app.listener.VideoPlayClickListener;
import app.listener.VideoDownloadClickListener;
import app.listener.VideoFavoriteClickListener;
import app.listener.VideoScrollListener;
import app.util.DeviceUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * Full-screen vertical pager of local videos (extras "videos" and "position"), the video twin
 * of ImageDetailsActivity: the page the pager settles on plays.
 */
public class VideoDetailsActivity extends AppCompatActivity {
    public RecyclerView rvPage2;
    public PagerSnapHelper pagerSnapHelper;
    public List<MediaDetailsInfo> mediaList;
    /**
     * Defaults to 0 and comes from the "position" extra. play() looks up the page at this adapter
     * index.
     */
    public int currentPosition;
    public LinearLayoutManager layoutManager;
    public VideoDetailsAdapter videoAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_details);
        rvPage2 = findViewById(R.id.rvPage_2);
        mediaList = new ArrayList<>();
        // With no extras the empty list and position 0 stay, so the pager opens with no pages.
        if (getIntent().getExtras() != null) {
            // An unchecked cast of a Serializable extra. If "videos" is absent this yields null,
            // and BaseRecAdapter swaps null for an empty list.
            mediaList = (List<MediaDetailsInfo>) getIntent().getExtras().get("videos");
            currentPosition = getIntent().getIntExtra("position", 0);
        }
        // Pages are match-parent, so snapping stops each fling on exactly one full page.
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvPage2);
        videoAdapter = new VideoDetailsAdapter(mediaList);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPage2.setLayoutManager(layoutManager);
        rvPage2.setAdapter(videoAdapter);
        rvPage2.addOnScrollListener(new VideoScrollListener(this));
        // Jumps to the start page without animation. The page is laid out later, not during
        // onCreate.
        rvPage2.scrollToPosition(currentPosition);
    }

    /** Plays the video of the current page. */
    public void play() {
        // This returns null while the page is not laid out yet. The instanceof check then fails
        // and nothing plays.
        RecyclerView.ViewHolder holder = rvPage2.findViewHolderForAdapterPosition(currentPosition);
        if (holder instanceof VideoViewHolder) ((VideoViewHolder) holder).player.startVideo();
    }

    /** Storage permission first, then the overlay permission, then the AdController. */
    public final void checkPermissionsAndOverlay() {
        // From API 23 storage is a runtime permission. If either read or write is missing, both
        // are requested together with request code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        } else if (!DeviceUtils.canDrawOverlays(getApplicationContext())) {
            Toast.makeText(this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
            DeviceUtils.requestOverlayPermission(this, 1001);
        } else {
            // The controller is built only when both checks pass, and the instance is not kept
            // here.
            new AdController(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press itself, for example by
        // leaving full screen. In that case the activity stays open.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every player stops when the screen pauses. Nothing here restarts one on resume.
        Jzvd.releaseAllVideos();
    }

    public class VideoDetailsAdapter extends BaseRecAdapter {
        public final VideoDetailsActivity activity = VideoDetailsActivity.this;

        public VideoDetailsAdapter(List<MediaDetailsInfo> data) {
            super(data);
        }

        @Override
        public BaseRecViewHolder createViewHolder() {
            // Inflated with a null parent, so the view has no layout params. BaseRecAdapter then
            // gives it match-parent params.
            return new VideoViewHolder(LayoutInflater.from(VideoDetailsActivity.this).inflate(R.layout.item_video_details_page, null));
        }

        @Override
        public void bindViewHolder(BaseRecViewHolder holder, Object item, int position) {
            // Both casts hold because createViewHolder only builds VideoViewHolder and the list
            // holds MediaDetailsInfo.
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            MediaDetailsInfo info = (MediaDetailsInfo) item;
            // Local videos carry their file path in imgUrl.
            videoViewHolder.player.setUp(info.getImgUrl(), info.getTitle());
            // Listeners are recreated on every bind, so a recycled page always acts on its current
            // item. This one gets the adapter, while the download and play listeners get the
            // activity.
            videoViewHolder.itemLayout.setOnClickListener(new VideoBackClickListener(this));
            // Gets the bound item so the favourite action works on this page's video.
            videoViewHolder.firstActionLayout.setOnClickListener(new VideoFavoriteClickListener(this, info));
            videoViewHolder.secondActionLayout.setOnClickListener(new VideoDownloadClickListener(VideoDetailsActivity.this));
            videoViewHolder.thirdActionLayout.setOnClickListener(new VideoPlayClickListener(VideoDetailsActivity.this));
        }
    }

    public class VideoViewHolder extends BaseRecViewHolder {
        public JzvdStd player;
        public RelativeLayout itemLayout;
        public LinearLayout firstActionLayout;
        public LinearLayout secondActionLayout;
        public LinearLayout thirdActionLayout;

        public VideoViewHolder(View itemView) {
            super(itemView);
            // The ids must exist in item_video_details_page, or these fields stay null and binding
            // fails.
            player = itemView.findViewById(R.id.videoView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            firstActionLayout = itemView.findViewById(R.id.layoutAction1);
            secondActionLayout = itemView.findViewById(R.id.layoutAction2);
            thirdActionLayout = itemView.findViewById(R.id.layoutAction3);
        }
    }
}
