/*
 * Click handler for the video details screen that starts playback through the activity's play
 * method.
 */
package app.listener;

import android.view.View;

import com.music.ring.activity.VideoDetailsActivity;
import com.music.ring.bean.MediaDetailsInfo;

/**
 * 视频播放监听
 */
public class VideoPlayClickListener implements View.OnClickListener {

    private final VideoDetailsActivity activity;

    public VideoPlayClickListener(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reading the item at currentPosition throws if that index is outside mediaList, and play
        // is then not reached.
        MediaDetailsInfo currentMedia = activity.mediaList.get(activity.currentPosition);
        activity.play();
    }
}
