/*
 * Click handler for the image pager's back control: it reaches the adapter's activity and runs its
 * back-press handling, the same path as the system back key.
 */
package app.listener;

import android.view.View;

import com.music.ring.activity.ImageDetailsActivity;

public class ImageBackClickListener implements View.OnClickListener {
    public final ImageDetailsActivity.ImageDetailsAdapter owner;

    public ImageBackClickListener(ImageDetailsActivity.ImageDetailsAdapter owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        owner.activity.onBackPressed();
    }
}
