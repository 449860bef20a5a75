package app.call.control;

import android.view.View;

import app.callshow.callback.CallEventCallback;

/**
 * 点击挂断的监听
 */
public final class CallHangUpListener implements View.OnClickListener {
    public final FloatingWindow screen;

    @Override
    public final void onClick(View view) {
        FloatingWindow floatingWindow = this.screen;
        CallEventCallback callEventCallback = floatingWindow.callListener;
        if (callEventCallback != null) {
            callEventCallback.onDisconnect();
        }
        floatingWindow.timer.cancel();
        floatingWindow.timerSeconds = 0;
        floatingWindow.dismiss();
    }

    public CallHangUpListener(FloatingWindow callScreen) {
        this.screen = callScreen;
    }
}
