/*
 * Makes the player screen's cover image square by setting its width to its current layout-params
 * height and reapplying the params.
 */
package app.listener;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.music.ring.activity.PlayMusicActivity;

public class CoverWidthRunnable implements Runnable {
    public final PlayMusicActivity activity;

    public CoverWidthRunnable(PlayMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activity.img_cover.getLayoutParams();
        // If height is a special flag such as MATCH_PARENT (-1), width receives that same flag.
        layoutParams.width = layoutParams.height;
        activity.img_cover.setLayoutParams(layoutParams);
    }
}
