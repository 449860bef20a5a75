/*
 * Follows the app's start from the launcher splash to the main screen in five cases: a first
 * login, reuse of a saved login, a saved login the server does not know, a splash destroyed
 * part-way, and a return from the background. Each test starts with launch, which agrees to the
 * privacy dialog when it shows, and uses waitForStart to see which activity the app opens next.
 * The splash's work runs on the main looper and the network threads, which waitFor keeps
 * advancing.
 */
package com.music.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.music.ring.activity.HomeSplashActivity;
import com.music.ring.bean.UserInfo;
import com.music.ring.net.ServerApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.music.ring.storage.AppSettings;

public class StartChainTest extends TestSupport {
    @Test
    public void firstStartLogsInOnTheServerAndReachesTheMainScreen() {
        ActivityController<HomeSplashActivity> splash = launch();
        waitForStart(MainActivity.class);
        // Back on the main screen leaves the app, not the splash.
        assertTrue(splash.get().isFinishing());
        String token = AppSettings.getToken(app);
        assertNotNull(token);
        // After the first start, the server config value is "0", the ad SDK's config has loaded,
        // and the new user is not a member.
        assertEquals("0", AppSettings.getServerConfig(app).getValue());
        assertTrue(GMMediationAdSdk.configLoadSuccess());
        assertNotNull(AppSettings.getUserId(app));
        assertEquals("0", MyApplication.getUserInfo().getMemberStatus());
        // The server knows the saved token.
        assertTrue(answer(l -> ServerApi.getUserInfo(AppSettings.getUserId(app), l)) instanceof UserInfo);
    }

    @Test
    public void secondStartUsesTheSavedLogin() {
        launch();
        waitForStart(MainActivity.class);
        String token = AppSettings.getToken(app);
        launch();
        waitForStart(MainActivity.class);
        // Every login gets a new token, so an unchanged one means no new login.
        assertEquals(token, AppSettings.getToken(app));
    }

    @Test
    public void aSavedLoginTheServerNoLongerKnowsStillReachesTheMainScreen() {
        // The token and userId are unknown to this test's new backend, which has no users yet.
        AppSettings.saveToken(app, "forgotten");
        AppSettings.prefs(app).edit().putString("userId", "u404").commit();
        launch();
        waitForStart(MainActivity.class);
    }

    @Test
    public void aSplashClosedOnTheWayMovesOnNoMore() {
        ActivityController<HomeSplashActivity> splash = launch();
        // The splash is destroyed only after its progress bar has started moving, so the chain is
        // already under way.
        waitFor(() -> splash.get().progressBar.getProgress() > 0);
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Every activity started during the ten seconds is drained from the queue, and none of
        // them may be the main screen.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void comingBackFromTheBackgroundShowsASplashRoundThenAnInterstitial() {
        launch();
        Intent next = waitForStart(MainActivity.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Stopping and then restarting the main screen counts as leaving for the background and
        // coming back. This starts a splash with backToFront set.
        main.pause().stop();
        main.restart().start().resume();
        Intent back = waitForStart(HomeSplashActivity.class);
        assertTrue(back.getBooleanExtra("backToFront", false));

        ActivityController<HomeSplashActivity> splash = Robolectric.buildActivity(HomeSplashActivity.class, back).setup();
        // The splash of a return finishes on its own instead of starting the main screen again.
        waitFor(() -> splash.get().isFinishing());
        // EB_BackToFront reached the main screen, which asked for an interstitial: no fill here.
        waitFor(() -> ShadowLog.getLogsForTag("Wallpaper").stream().anyMatch(l -> l.msg.startsWith("load interaction ad error")));
    }
}
