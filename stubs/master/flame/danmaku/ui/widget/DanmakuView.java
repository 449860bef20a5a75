package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the bullet-screen (danmaku) view, under the obfuscated member names the app uses: a
 * is the draw thread, b_3 its handler, g the show flag, h the thread type, n a count the app
 * resets and o the task it posts on resume. The stand-in draws no bullets: f() has nothing to
 * stop, and e() releases the draw thread.
 */
public class DanmakuView extends View {
    public HandlerThread a;
    public p0.a.a.a.a b_3;
    public boolean g;
    public int h;
    public int n;
    public Runnable o;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void f() {
    }

    public synchronized void e() {
        b_3 = null;
        if (a != null) {
            a.quit();
            a = null;
        }
    }
}
