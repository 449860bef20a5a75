/*
 * Handles the answer tap on the floating call view. It notifies the call callback, hides the
 * pick-up label and shows the call-time label. It then resets the shared second counter to zero
 * and asks the view's timer to run a refresh task at once and again every 1000 ms.
 */
package app.call.control;

import android.view.View;
import android.widget.TextView;

import app.callshow.callback.CallEventCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * 点击接听的监听
 */
public final class CallAnswerListener implements View.OnClickListener {
    public final FloatingCallView screen;

    @Override
    public final void onClick(View view) {
        FloatingCallView floatingWindow = this.screen;
        CallEventCallback callEventCallback = floatingWindow.callListener;
        if (callEventCallback != null) {
            callEventCallback.onAnswer();
        }

        // The answer callback has already fired by the time this check runs, so an unset pick-up
        // label still throws after the call was reported as answered.
        TextView textView = floatingWindow.tvPhonePickUp;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvPhonePickUp");
            throw null;
        }
        textView.setVisibility(View.GONE);
        TextView textView2 = floatingWindow.tvCallTime;
        if (textView2 != null) {
            textView2.setVisibility(View.VISIBLE);
        }
        floatingWindow.timerSeconds = 0;
        floatingWindow.timer.schedule(new PhoneViewRefreshTask(floatingWindow), 0L, 1000L);
    }

    public CallAnswerListener(FloatingCallView callScreen) {
        this.screen = callScreen;
    }
}
