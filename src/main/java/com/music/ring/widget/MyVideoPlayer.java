package com.music.ring.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

import app.util.DeviceUtils;

/**
 * The full-screen pages' video player: Jiaozi's standard player with a cover image shown until
 * the video plays.
 */
public class MyVideoPlayer extends JzvdStd {
    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCoverImageUrl(String url) {
        DeviceUtils.loadImage(getContext(), url, posterImageView);
    }
}
