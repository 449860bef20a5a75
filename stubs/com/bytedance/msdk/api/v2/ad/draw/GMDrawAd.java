package com.bytedance.msdk.api.v2.ad.draw;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.nativeAd.TTNativeAdAppInfo;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.List;

/**
 * Stand-in for a loaded GroMore draw (video feed) ad, with the members the app calls. The
 * stand-in SDK fills no ad, so none exists at run time.
 */
public interface GMDrawAd {
    boolean hasDislike();

    GMAdDislike getDislikeDialog(Activity activity);

    void setDislikeCallback(Activity activity, GMDislikeCallback callback);

    TTNativeAdAppInfo getNativeAdAppInfo();

    void setDrawAdListener(GMDrawAdListener listener);

    void setVideoListener(GMVideoListener listener);

    void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder);

    String getTitle();

    String getDescription();

    String getSource();

    String getIconUrl();

    String getActionText();

    int getInteractionType();

    GMAdEcpmInfo getShowEcpm();

    boolean isReady();

    boolean isExpressAd();

    void render();

    View getExpressView();

    void onPause();

    int getAdImageMode();

    String getImageUrl();

    List<String> getImageList();
}
