/*
 * Loops the video of the VIP activity: each time playback completes, videoView seeks back to the
 * start and plays again.
 */
package app.listener;

import android.media.MediaPlayer;

import com.music.ring.activity.BecomeVipNewActivity;

public class VideoLoopCompletionListener implements MediaPlayer.OnCompletionListener {
    public final BecomeVipNewActivity activity;

    public VideoLoopCompletionListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.videoView.seekTo(0);
        activity.videoView.start();
    }
}
