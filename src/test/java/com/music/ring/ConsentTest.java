/*
 * Robolectric tests of the privacy consent dialog that HomeSplashActivity shows on launch. They
 * cover its two policy links, the agree path that stores consent, sets up the WeChat API and gets
 * the device id, and the disagree path that closes the splash. A last test checks a launch with
 * consent already stored. Each test builds the splash with setup(), which runs it up to resumed,
 * and reads the dialog through ShadowDialog.
 */
package com.music.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.music.ring.activity.HomeSplashActivity;
import com.music.ring.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.music.ring.storage.AppSettings;

public class ConsentTest extends TestSupport {
    @Test
    public void firstLaunchAsksAndAgreeStartsTheSdksAndTheSplashChain() {
        ActivityController<HomeSplashActivity> splash = Robolectric.buildActivity(HomeSplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        TextView text = dialog.findViewById(R.id.tv_layout_privacy_agreement);
        // getSpans returns the spans in text order, so links[0] is the first link and the last
        // element is the last link.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        Intent page = waitForStart(WebViewActivity.class);
        // The first link must open the web page with type 0, and the last link type 1.
        assertEquals(0, page.getIntExtra("type", -1));
        links[links.length - 1].onClick(text);
        assertEquals(1, waitForStart(WebViewActivity.class).getIntExtra("type", -1));

        // Agreeing must dismiss the dialog and persist the choice on the click itself, and
        // wechatApi is already set by the time the click returns.
        dialog.findViewById(R.id.agree_button).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AppSettings.isAgree(app));
        assertNotNull(MyApplication.wechatApi);
        // The splash got AGREE_SECRET and looked up the device id.
        waitFor(() -> MyApplication.oaid != null);
        // Unlike the disagree case below, the splash stays open after agreeing.
        assertFalse(splash.get().isFinishing());
    }

    @Test
    public void disagreeClosesTheSplash() {
        ActivityController<HomeSplashActivity> splash = Robolectric.buildActivity(HomeSplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.disagree_button).performClick();
        assertTrue(splash.get().isFinishing());
        assertFalse(AppSettings.isAgree(app));
    }

    @Test
    public void launchAfterAgreeShowsNoDialog() {
        // commit() writes synchronously, so the flag is stored before the splash is built on the
        // next line.
        AppSettings.prefs(app).edit().putBoolean("agree", true).commit();
        Robolectric.buildActivity(HomeSplashActivity.class).setup();
        // Robolectric resets shadow state between tests, so a null latest dialog means this launch
        // showed none.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
