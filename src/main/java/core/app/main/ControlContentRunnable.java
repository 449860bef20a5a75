package core.app.main;

import android.view.View;

import com.music.ring.MainActivity;

/**
 * Runs once the mini player is laid out: its controls stay hidden until playback starts.
 */
public class ControlContentRunnable implements Runnable {
    private final MainActivity activity;

    public ControlContentRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.playing) {
            activity.rl_controlContent.setVisibility(View.GONE);
        }
    }
}
