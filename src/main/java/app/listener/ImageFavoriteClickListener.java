/*
 * Favorite click handler in the image detail pager. It keeps the adapter and the item it was built
 * for, and on click asks the owning activity to run checkPermissionsAndOverlay.
 */
package app.listener;

import android.view.View;

import com.music.ring.activity.ImageDetailsActivity;
import com.music.ring.bean.MediaDetailsInfo;

public class ImageFavoriteClickListener implements View.OnClickListener {
    public final ImageDetailsActivity.ImageDetailsAdapter owner;
    public final MediaDetailsInfo info;

    public ImageFavoriteClickListener(ImageDetailsActivity.ImageDetailsAdapter owner, MediaDetailsInfo info) {
        this.owner = owner;
        this.info = info;
    }
    @Override
    public void onClick(View view) {
        owner.activity.checkPermissionsAndOverlay();
    }
}
