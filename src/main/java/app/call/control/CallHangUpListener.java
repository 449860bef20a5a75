/*
 * Handles the hang-up tap. It tells the call callback about the disconnect, cancels the view's
 * timer so no scheduled refresh task runs again, zeroes the counter and dismisses the floating
 * view.
 */
package app.call.control;

import android.view.View;

import app.callshow.callback.CallEventCallback;

/**
 * 点击挂断的监听
 */
public final class CallHangUpListener implements View.OnClickListener {
    public final FloatingCallView screen;

    @Override
    public final void onClick(View view) {
        FloatingCallView floatingWindow = this.screen;
        CallEventCallback callEventCallback = floatingWindow.callListener;
        if (callEventCallback != null) {
            callEventCallback.onDisconnect();
        }
        floatingWindow.timer.cancel();
        floatingWindow.timerSeconds = 0;
        floatingWindow.dismiss();
    }

    public CallHangUpListener(FloatingCallView callScreen) {
        this.screen = callScreen;
    }
}
