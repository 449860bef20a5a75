package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;

/**
 * Stand-in for the bullet-screen (danmaku) view, with the members the app uses: handlerThread
 * is the draw thread, handler its draw handler, danmakuVisible the show flag, drawingThreadType
 * the thread type, resumeTryCount a count the app resets and resumeRunnable the task it posts on
 * resume. The stand-in draws no bullets: stop() has nothing to stop, and release() releases the
 * draw thread.
 */
public class DanmakuView extends View {
    public HandlerThread handlerThread;
    public DrawHandler handler;
    public boolean danmakuVisible;
    public int drawingThreadType;
    public int resumeTryCount;
    public Runnable resumeRunnable;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stop() {
    }

    public synchronized void release() {
        handler = null;
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }
}
