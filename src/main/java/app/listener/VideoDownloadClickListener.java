/*
 * Download click handler for the video detail screen. On click it reads the item at the activity's
 * currentPosition, then asks the activity to run checkPermissionsAndOverlay.
 */
package app.listener;

import android.view.View;

import com.music.ring.activity.VideoDetailsActivity;
import com.music.ring.bean.MediaDetailsInfo;

public class VideoDownloadClickListener implements View.OnClickListener {
    public final VideoDetailsActivity activity;

    public VideoDownloadClickListener(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MediaDetailsInfo mediaDetailsInfo = activity.mediaList.get(activity.currentPosition);
        activity.checkPermissionsAndOverlay();
    }
}
