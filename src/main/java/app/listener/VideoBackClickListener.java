/*
 * Click handler for the video pager's back control: it reaches the adapter's activity and runs its
 * back-press handling, the same path as the system back key.
 */
package app.listener;

import android.view.View;

import com.music.ring.activity.VideoDetailsActivity;

public class VideoBackClickListener implements View.OnClickListener {



    public VideoBackClickListener( VideoDetailsActivity.VideoDetailsAdapter owner) {

        this.owner = owner;
    }

    public final VideoDetailsActivity.VideoDetailsAdapter owner;





    @Override
    public void onClick(View view) {
        owner.activity.onBackPressed();
    }

}
