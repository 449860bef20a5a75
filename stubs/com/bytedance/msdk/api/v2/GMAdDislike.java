package com.bytedance.msdk.api.v2;

/**
 * Stand-in for GroMore's dislike dialog of a shown ad. The stand-in SDK shows no ad, so none
 * exists at run time.
 */
public interface GMAdDislike {
    void showDislikeDialog();

    void setDislikeCallback(GMDislikeCallback callback);
}
