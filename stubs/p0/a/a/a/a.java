package p0.a.a.a;

import android.os.Handler;
import android.os.Looper;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Stand-in for the bullet-screen view's draw handler, under the obfuscated names the app uses
 * (see DanmakuView): the flags d and r and the method d(time) are those the app reads and calls.
 * The stand-in draws nothing, so the flags stay unset and its messages and calls do nothing.
 */
public class a extends Handler {
    public boolean d;
    public boolean r;

    public a(Looper looper, DanmakuView view, boolean show) {
        super(looper);
    }

    public void d(long time) {
    }
}
