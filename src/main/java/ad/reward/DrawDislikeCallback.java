/*
 * Handles the dislike menu of a draw ad. When the user picks a reason, the whole container is
 * emptied, which removes the ad view that DrawAdLoadCallback placed there. A cancel is only
 * logged, and the other events do nothing.
 */
package ad.reward;

import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

/**
 * Draw 广告 dislike 回调实现
 */
public class DrawDislikeCallback implements GMDislikeCallback {
    public final DrawAdUtils controller;
    public final ViewGroup container;

    public DrawDislikeCallback(DrawAdUtils controller, ViewGroup container) {
        this.controller = controller;
        this.container = container;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onSelected(int position, String value) {
        //用户选择不喜欢原因后，移除广告
        if (container != null) {
            container.removeAllViews();
        }
    }

    @Override
    public void onCancel() {
        Log.d("DrawAdUtils", "dislike 点击了取消");
    }

    @Override
    public void onRefuse() {

    }
}
