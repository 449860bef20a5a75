/*
 * Logs playback events of a draw ad video under the DrawAdUtils tag; DrawAdLoadCallback attaches
 * it to template ads before render. Progress updates are ignored, and no controller state changes
 * here.
 */
package ad.reward;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;

/**
 * Draw 视频广告监听
 */
public class DrawVideoListener implements GMVideoListener {
    public final DrawAdUtils controller;

    public DrawVideoListener(DrawAdUtils controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void onVideoStart() {
        Log.d("DrawAdUtils", "onVideoStart");
    }

    @Override
    public void onVideoError(AdError error) {
        Log.d("DrawAdUtils", "onVideoError");
    }

    @Override
    public void onVideoCompleted() {
        Log.d("DrawAdUtils", "onVideoCompleted");
    }

    @Override
    public void onVideoResume() {
        Log.d("DrawAdUtils", "onVideoResume");
    }

    @Override
    public void onVideoPause() {
        Log.d("DrawAdUtils", "onVideoPause");
    }
}
