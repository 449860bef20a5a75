/*
 * Robolectric tests of the sign-in and purchase screens. They cover WeChat login carrying on to
 * the pay screen, and paying through the answers set on PayTask and WXAPIFactory against the test
 * server. They also cover one-key login, the phone-bill form that hands off to a web dialog, and
 * the linked phrases in that form's tip. WeChat replies are played back by building
 * WXEntryActivity from the intent the app started. unpaidAgain resets the payment answers after
 * each test, so no test depends on another's payment answers.
 */
package com.music.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.music.ring.activity.LoginActivity;
import com.music.ring.activity.LoginByWxActivity;
import com.music.ring.activity.LoginMobileAfterActivity;
import com.music.ring.activity.PayActivity;
import com.music.ring.activity.WebViewActivity;
import com.music.ring.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.music.ring.storage.AppSettings;

public class LoginTest extends TestSupport {

    /** Payments answer unpaid again, and a last tap's debounce ends, as it is shared by all screens. */
    @After
    public void unpaidAgain() {
        // Both answers are set through static calls, so they live at class level and would carry
        // into the next test unless reset here.
        PayTask.answerForTest("6001");
        WXAPIFactory.answerPayForTest(-2);
        idle();
    }

    /** WeChat answers a request by starting the app's WXEntryActivity, as the system would. */
    private void weChatAnswers() {
        // waitForStart returns the intent the app sent toward WXEntryActivity, so a WeChat request
        // must already have been made. Building the activity with that intent delivers it as the
        // reply.
        Robolectric.buildActivity(WXEntryActivity.class, waitForStart(WXEntryActivity.class)).setup();
    }

    /** Logs in with WeChat on the login screen that was asked to go on to buying; returns the pay screen's intent. */
    private Intent weChatLoginToBuy() {
        mainScreen();
        // The helper relies on the goBuy extra being true to reach PayActivity after login.
        // tv_login is the WeChat login button tapped next.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("goBuy", true)).setup().get();
        login.tv_login.performClick();
        weChatAnswers();
        Intent pay = waitForStart(PayActivity.class);
        // The login screen closes itself once it has started the pay screen.
        assertTrue(login.isFinishing());
        return pay;
    }

    @Test
    public void weChatLoginKeepsTheLoginAndGoesOnToBuying() {
        weChatLoginToBuy();
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        // A member id on the stored login bean shows that the login was kept.
        assertNotNull(MyApplication.loginBean.getMemberId());
    }

    @Test
    public void payScreenOrdersTheChosenPriceAndOnlyAPaidOrderMakesAMember() {
        // The pay screen is built from the very intent the login started, so it gets the same
        // extras.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, weChatLoginToBuy()).setup().get();
        // The price list arrives asynchronously, and priceAdapter is null until it is in.
        waitFor(() -> pay.priceAdapter != null);
        assertEquals(4, pay.gv_product.getAdapter().getCount());
        // Clicking grid position 2 (the third of the four products) must move the adapter's
        // selection to index 2.
        pay.gv_product.performItemClick(null, 2, 0);
        assertEquals(2, pay.priceAdapter.selectedIndex);

        pay.findViewById(R.id.payView).performClick();
        // This first attempt is expected to fail: the screen shows the failure toast and stays
        // open.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!pay.isFinishing());

        // idle() lets the shared tap debounce from the last click run out, so the next click is
        // not taken as a repeat.
        idle();
        pay.findViewById(R.id.btn_payWx).performClick();
        idle();
        // The WeChat pay answer becomes 0 only after the WeChat button has switched the payment
        // method.
        WXAPIFactory.answerPayForTest(0);
        pay.findViewById(R.id.payView).performClick();
        // The failed attempt's order id goes into an effectively final local so the lambda can
        // read it. Waiting for a different id proves a new order was placed before it is marked
        // paid.
        String unpaidOrder = pay.orderId;
        waitFor(() -> !unpaidOrder.equals(pay.orderId));
        // The order is marked paid on the server before WeChat's reply is played back. The screen
        // then closes with the success toast.
        server.markPaid(pay.orderId);
        weChatAnswers();
        waitFor(pay::isFinishing);
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneKeyLoginSignsInThePhonesUserAndClosesThePage() {
        mainScreen();
        // Recorded so the checks below can show that the login replaced the device's own user and
        // token.
        String deviceUser = MyApplication.getUserId(), deviceToken = AppSettings.getToken(app);
        // The page is started through an intent that names its class as a string.
        LoginByWxActivity page = Robolectric.buildActivity(LoginByWxActivity.class,
                new Intent().setClassName(app, "com.music.ring.activity.LoginByWxActivity")).setup().get();
        page.findViewById(R.id.tv_one_key).performClick();
        waitFor(page::isFinishing);
        assertNotEquals(deviceUser, MyApplication.getUserId());
        assertNotEquals(deviceToken, AppSettings.getToken(app));
        // The newly signed-in user is expected to have member status "0".
        assertEquals("0", MyApplication.getUserInfo().getMemberStatus());
        // The progress dialog shown during the login must be hidden once the page has closed.
        assertTrue(!page.progressDialog.isShowing());
    }

    @Test
    public void phoneBillNeedsElevenDigitsThenTheWebPageDecides() {
        mainScreen();
        LoginMobileAfterActivity page = Robolectric.buildActivity(LoginMobileAfterActivity.class).setup().get();
        // Ten digits fail the length check and give the bad-number toast.
        page.et_phone.setText("1380013800");
        page.findViewById(R.id.submit).performClick();
        assertEquals("手机号码有误！", ShadowToast.getTextOfLatestToast());

        // idle() is needed again so the debounce from the first submit ends.
        idle();
        page.et_phone.setText("13800138000");
        page.findViewById(R.id.submit).performClick();
        // With eleven digits, a WebPaymentDialog opens whose WebView URL carries the number as
        // telNum.
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("telNum=13800138000"));
        // The page's script reaches the app through the JavaScript interface named android.
        // Calling it directly plays back a result of 1, which must give the failure toast and
        // close the page.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        ((app.ring.dialog.WebPaymentDialog.JsBridge) bridge).notifyPayResult(1);
        assertEquals("开通失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void tipPhrasesOpenTheirPages() {
        mainScreen();
        LoginMobileAfterActivity page = Robolectric.buildActivity(LoginMobileAfterActivity.class).setup().get();
        page.et_phone.setText("13800138000");
        Spanned tip = (Spanned) page.tv_tip.getText();
        String text = tip.toString();
        String[] phrases = {"《服务协议》", "《隐私政策》", "4000000000", "热门铃声"};
        Intent[] opened = new Intent[phrases.length];
        for (int i = 0; i < phrases.length; i++) {
            int at = text.indexOf(phrases[i]);
            // Each phrase must carry exactly one ClickableSpan at its first character, and the
            // phrase is the assertion message so a failure names it.
            ClickableSpan[] spans = tip.getSpans(at, at + 1, ClickableSpan.class);
            assertEquals(phrases[i], 1, spans.length);
            spans[0].onClick(page.tv_tip);
            // getNextStartedActivity takes the intent off Robolectric's queue, so each click's
            // intent is read before the next click.
            opened[i] = shadowOf(app).getNextStartedActivity();
        }
        // The policy phrases open WebViewActivity with types 0 and 1, and the number becomes a
        // tel: URI. The last phrase opens type 2 with the entered phone in its url extra.
        assertEquals(WebViewActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(0, opened[0].getIntExtra("type", -1));
        assertEquals(1, opened[1].getIntExtra("type", -1));
        assertEquals("tel:4000000000", opened[2].getDataString());
        assertEquals(2, opened[3].getIntExtra("type", -1));
        assertTrue(opened[3].getStringExtra("url").contains("phone=13800138000"));
        // The tip text names the app through the app_name string.
        assertTrue(text.contains(app.getString(R.string.app_name) + "权益"));
    }
}
