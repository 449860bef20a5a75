package com.bytedance.msdk.api.v2.ad.draw;

import android.view.View;

/**
 * Stand-in for GroMore's listener of template-rendered draw ads, as the app implements it.
 */
public interface GMDrawExpressAdListener extends GMDrawAdListener {
    void onRenderSuccess(float width, float height);

    void onRenderFail(View view, String message, int code);
}
