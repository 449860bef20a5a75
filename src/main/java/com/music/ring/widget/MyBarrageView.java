package com.music.ring.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.music.ring.bean.BarrageInfo;

import java.util.List;

/**
 * The comments that scroll across the VIP page: the texts are dealt out over the lines, and each
 * line's text runs from the right edge to the left, over and over.
 */
public class MyBarrageView extends LinearLayout {
    public int lines = 1;

    public MyBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    public void setBarrageInfos(List<BarrageInfo> infos) {
        removeAllViews();
        for (int line = 0; line < lines && line < infos.size(); line++) {
            StringBuilder text = new StringBuilder();
            for (int i = line; i < infos.size(); i += lines) text.append(infos.get(i).getMessage()).append("      ");
            TextView view = new TextView(getContext());
            view.setText(text.toString().trim());
            view.setSingleLine();
            addView(view);
            TranslateAnimation run = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, -1f, 0, 0, 0, 0);
            run.setDuration(8000L + 2000L * line);
            run.setRepeatCount(Animation.INFINITE);
            view.startAnimation(run);
        }
    }
}
