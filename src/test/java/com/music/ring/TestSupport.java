package com.music.ring;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.music.ring.activity.HomeSplashActivity;
import com.music.ring.call.service.CallListenerService;
import com.music.ring.fragment.RingChildFragment;
import com.music.ring.bean.LoginNewBean;
import com.music.ring.net.Net;
import com.music.ring.net.ServerApi;
import com.music.ring.net.interceptors.OnResponseListener;

import androidx.core.content.FileProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.music.ring.storage.AppSettings;
import backend.BackendServer;

/**
 * Runs the app under Robolectric against the backend replacement on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {
    /** A new backend for each test, so no test sees another's users. */
    protected static BackendServer server;
    protected Application app;

    @Before
    public void pointAtServer() throws Exception {
        server = BackendServer.start(0);
        app = RuntimeEnvironment.getApplication();
        AppSettings.prefs(app).edit().putString("serverUrl", "http://127.0.0.1:" + server.port + "/").commit();
        Net.get().clear();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6");
        // The system binds the call service for the app as it does on a phone.
        ComponentName call = new ComponentName(app, CallListenerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(call,
                Robolectric.setupService(CallListenerService.class).onBind(new Intent().setComponent(call)));
    }

    /** Statics outlive a test in Robolectric's sandbox; a new start begins without them. */
    @After
    public void resetStatics() throws Exception {
        server.stop();
        Net.get().clear();
        MyApplication.instance = null;
        MyApplication.userInfo = null;
        MyApplication.userId = null;
        MyApplication.inBackground = false;
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // FileProvider keeps each authority's folders for good; the next test has other folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Lets the main looper, the clock and the network threads run until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Calls the server as the app does and returns what reaches the listener: the data, or "error <code>". */
    protected static Object answer(Consumer<OnResponseListener> call) {
        final Object[] result = new Object[1];
        final boolean[] done = new boolean[1];
        call.accept(new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                result[0] = data;
                done[0] = true;
            }

            @Override
            public void onError(String msg, String code, String url) {
                result[0] = "error " + code;
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return result[0];
    }

    /** Logs this device in, as the splash does, and keeps the token for the next calls. */
    protected LoginNewBean signIn() {
        LoginNewBean login = (LoginNewBean) answer(ServerApi::login);
        AppSettings.saveToken(app, login.getAuthorization());
        MyApplication.setUserId(login.getUserId());
        Net.get().clear();
        return login;
    }

    /** Lets the main looper run what is due after 50 ms. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits for the app to start an activity of the given class and returns its intent. */
    protected Intent waitForStart(Class<?> activity) {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The main screen as a user reaches it: launcher, consent, splash; its first ring page loaded. */
    protected ActivityController<MainActivity> mainScreen() {
        launch();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, waitForStart(MainActivity.class)).setup();
        waitFor(() -> main.get().ringFragment.pageAdapter.fragments.get(0) != null
                && ((RingChildFragment) main.get().ringFragment.pageAdapter.fragments.get(0)).musicList.size() > 0);
        return main;
    }

    /** The launcher screen, with the privacy dialog agreed to when it is shown. */
    protected ActivityController<HomeSplashActivity> launch() {
        ActivityController<HomeSplashActivity> splash = Robolectric.buildActivity(HomeSplashActivity.class).setup();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.agree_button).performClick();
        }
        return splash;
    }
}
