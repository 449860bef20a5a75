/*
 * Click handler for an ad's close button: it opens the SDK dislike dialog and attaches a
 * DislikeCallback that later empties clickView.
 */
package ad.reward;

import android.view.View;

import com.bytedance.msdk.api.v2.GMAdDislike;

public class DislikeClickListener implements View.OnClickListener{
    public final GMAdDislike dislikeDialog;
    public final FeedAdUtils adUtils;
    public final View clickView;

    /**
     * clickView is the view a dislike selection clears; FeedAdUtils passes its whole ad view here.
     */
    public DislikeClickListener(FeedAdUtils adUtils, GMAdDislike dislikeDialog, View clickView) {
        this.adUtils = adUtils;
        this.dislikeDialog = dislikeDialog;
        this.clickView = clickView;
    }

    @Override
    public void onClick(View v) {
        if (dislikeDialog == null) return;
        dislikeDialog.showDislikeDialog();
        dislikeDialog.setDislikeCallback(new DislikeCallback(this));
    }
}
