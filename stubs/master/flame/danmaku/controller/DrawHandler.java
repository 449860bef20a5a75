package master.flame.danmaku.controller;

import android.os.Handler;
import android.os.Looper;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Stand-in for the bullet-screen view's draw handler (see DanmakuView), with the members the app
 * reads and calls: the flags ready and inWaitingState, syncTimer(time) and the message codes.
 * The stand-in draws nothing, so the flags stay unset and its messages and calls do nothing.
 */
public class DrawHandler extends Handler {
    public static final int START = 1;
    public static final int RESUME = 3;
    public static final int PAUSE = 7;

    public boolean ready;
    public boolean inWaitingState;

    public DrawHandler(Looper looper, DanmakuView view, boolean danmakuVisible) {
        super(looper);
    }

    public void syncTimer(long time) {
    }
}
