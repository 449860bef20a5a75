package com.music.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.music.ring.activity.HomeSplashActivity;
import com.music.ring.bean.UserInfo;
import com.music.ring.net.ServerApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.music.ring.storage.AppSettings;

public class StartChainTest extends TestSupport {
    @Test
    public void firstStartLogsInOnTheServerAndReachesTheMainScreen() {
        launch();
        waitForStart(MainActivity.class);
        String token = AppSettings.getToken(app);
        assertNotNull(token);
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
    public void comingBackFromTheBackgroundShowsASplashRoundThenAnInterstitial() {
        launch();
        Intent next = waitForStart(MainActivity.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        main.pause().stop();
        main.restart().start().resume();
        Intent back = waitForStart(HomeSplashActivity.class);
        assertTrue(back.getBooleanExtra("backToFront", false));

        ActivityController<HomeSplashActivity> splash = Robolectric.buildActivity(HomeSplashActivity.class, back).setup();
        waitFor(() -> splash.get().isFinishing());
        // EB_BackToFront reached the main screen, which asked for an interstitial: no fill here.
        waitFor(() -> ShadowLog.getLogsForTag("Wallpaper").stream().anyMatch(l -> l.msg.startsWith("load interaction ad error")));
    }
}
