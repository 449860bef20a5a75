/*
 * Clears the clicked ad view once the user picks a dislike reason; DislikeClickListener passes
 * itself in, and the other three events do nothing.
 */
package ad.reward;

import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

public class DislikeCallback implements GMDislikeCallback {
    public final DislikeClickListener listener;

    public DislikeCallback(DislikeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value) {
        // The chosen position and value are ignored; a null clickView is skipped, otherwise it
        // must be a ViewGroup for the cast.
        ViewGroup group = (ViewGroup) listener.clickView;
        if (group != null) {
            group.removeAllViews();
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRefuse() {
    }
}
