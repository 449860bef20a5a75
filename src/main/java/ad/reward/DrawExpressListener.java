/*
 * Completes a template-rendered draw ad after DrawAdLoadCallback has already put an empty shell
 * view into the container. On render success, the SDK's express view is moved into the shell's
 * mediaContainer and then paused. Render failures, shows and clicks are only logged.
 */
package ad.reward;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.draw.GMDrawAd;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawExpressAdListener;

import support.screen.common.util.DisplayUtils;

/**
 * Draw 模板渲染广告回调
 */
public class DrawExpressListener implements GMDrawExpressAdListener {
    public final DrawAdUtils controller;
    public final DrawAdUtils.DrawMediaHolder holder;
    public final GMDrawAd drawAd;

    public DrawExpressListener(DrawAdUtils controller, DrawAdUtils.DrawMediaHolder holder, GMDrawAd drawAd) {
        this.controller = controller;
        this.holder = holder;
        this.drawAd = drawAd;
    }

    @Override
    public void onRenderSuccess(float width, float height) {
        Log.d("DrawAdUtils", "onRenderSuccess");
        if (holder.mediaContainer != null) {
            View video = drawAd.getExpressView();
            if (video != null) {
                // 先从原父布局移除，再放入容器
                DisplayUtils.removeFromParent(video);
                video.setLayoutParams(
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                );
                // A View can have only one parent, so the detach above keeps addView from throwing
                // IllegalStateException. Clearing mediaContainer first keeps exactly one express
                // view inside it.
                holder.mediaContainer.removeAllViews();
                holder.mediaContainer.addView(video);
            }
            // onPause runs whenever mediaContainer exists, even if getExpressView returned null.
            // The reported width and height are unused, since MATCH_PARENT sizes the view.
            drawAd.onPause();
        }
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        Log.d("DrawAdUtils", "onRenderFail   code=" + code + ",msg=" + message);
    }

    @Override
    public void onAdShow() {
        Log.d("DrawAdUtils", "onAdShow");
    }

    @Override
    public void onAdClick() {
        Log.d("DrawAdUtils", "onAdClick");
    }
}
