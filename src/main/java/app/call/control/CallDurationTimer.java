/*
 * Advances the floating call view's shared second counter by one on each run and, when the
 * call-time label exists, writes the count as 通话中：MM:SS.
 */
package app.call.control;

import android.widget.TextView;

import common.text.builder.helper.StringBuilders;

/**
 * 计时器监听，刷新通话时长
 */
public final class CallDurationTimer implements Runnable {
    public final FloatingCallView screen;

    @Override
    public final void run() {
        FloatingCallView floatingWindow = this.screen;
        // The counter advances even when the label is null, so counting does not depend on the
        // label being present.
        floatingWindow.timerSeconds++;
        TextView textView = floatingWindow.tvCallTime;
        if (textView != null) {
            StringBuilder builder = StringBuilders.newBuilder("通话中：");
            int totalSeconds = floatingWindow.timerSeconds;
            // Example: 125 seconds gives 2 and 5, padded to 02:05. Minutes have no cap, so 6000
            // seconds shows 100:00.
            int minutes = totalSeconds / 60;
            int seconds = totalSeconds % 60;
            textView.setText(builder.append(new StringBuilder().append(minutes < 10 ? "0" + minutes : minutes).append(':').append(seconds < 10 ? "0" + seconds : seconds).toString()).toString());
        }
    }

    public CallDurationTimer(FloatingCallView callScreen) {
        this.screen = callScreen;
    }
}
