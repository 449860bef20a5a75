/*
 * Drives the app under Robolectric against a local BackendServer on port 18080. It sets a device
 * id, registers the call service's binder and builds the splash. It then clicks agree in the
 * privacy dialog and runs the main looper until the splash asks for MainActivity. Finally it
 * builds that activity from the caught intent and lets it settle. main runs the test outside a
 * test runner.
 */
package com.music.ring;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.music.ring.activity.HomeSplashActivity;
import com.music.ring.call.service.CallListenerService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

/**
 * The README's start: runs the app as a first-time user does, against the backend replacement on
 * the shipped address, and shows each screen it reaches as a view tree and a picture in target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    public static void main(String[] args) {
        // Prints each failure's trace, then exits with 0 when all tests pass and 1 otherwise.
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The server starts before any activity and stops in finally, so the port is freed even
        // when an assertion fails.
        BackendServer server = BackendServer.start(18080);
        try {
            android.app.Application app = RuntimeEnvironment.getApplication();
            // A non-empty ANDROID_ID is set first, because OaidHelper reports an error instead of
            // an id when the value is empty.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6");
            ComponentName call = new ComponentName(app, CallListenerService.class);
            // Registers the binder the shadow application returns when the app binds
            // CallListenerService. The binder comes from a service built through its lifecycle.
            shadowOf(app).setComponentNameAndServiceForBindService(call,
                    Robolectric.setupService(CallListenerService.class).onBind(new Intent().setComponent(call)));

            Activity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
            show("splash", splash.getWindow().getDecorView());
            // The privacy dialog appears during the splash's setup, so it is taken as the latest
            // dialog shown.
            Dialog privacy = ShadowDialog.getLatestDialog();
            show("privacy", privacy.getWindow().getDecorView());
            privacy.findViewById(R.id.agree_button).performClick();

            Intent next = null;
            // Polls for up to 30 seconds of wall time. Each pass advances the main looper by 50 ms
            // and sleeps 5 ms so background threads can post back. Started activities other than
            // MainActivity are consumed and skipped.
            for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(5);
                Intent started = shadowOf(app).getNextStartedActivity();
                if (started != null && MainActivity.class.getName().equals(started.getComponent().getClassName())) next = started;
            }
            if (next == null) throw new AssertionError("the splash did not reach the main screen");
            // Robolectric only records the start, so the main screen is built here from the intent
            // the splash sent.
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Runs 100 passes of 50 ms looper time plus a 10 ms sleep, giving the main screen's
            // requests time to answer before the capture.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
            show("main", main.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("== " + name);
        print(root, "");
        // Math.max(1, …) keeps the bitmap valid when a view reports a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target/ directory must already exist, because FileOutputStream does not create
        // directories.
        try (FileOutputStream out = new FileOutputStream("target/start-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start-" + name + ".png");
    }

    private static void print(View view, String indent) {
        // Views that are not VISIBLE, and everything under them, are left out of the printout.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
