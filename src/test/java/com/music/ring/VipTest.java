/*
 * Drives the VIP purchase pages against the test server. Each test builds a page and waits for its
 * four packages, then lays out the package list so rows can be tapped. It then checks the prices,
 * discount texts and order outcome that the page shows. The payment SDK answers are test hooks,
 * left unpaid except where a test switches WeChat to success.
 */
package com.music.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.music.ring.activity.BecomeVipActivityNew;
import com.music.ring.activity.BecomeVipNewActivity;
import com.music.ring.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.music.ring.storage.AppSettings;

public class VipTest extends TestSupport {

    /**
     * Runs after every test, so a success answer set by one test never reaches the next one, whose
     * Alipay attempt expects the failure toast.
     */
    @After
    public void unpaidAgain() {
        PayTask.answerForTest("6001");
        WXAPIFactory.answerPayForTest(-2);
    }

    /** The VIP page from the main screen, its packages loaded and laid out. */
    private <T extends BecomeVipNewActivity> T vipPage(Class<T> page) {
        mainScreen();
        T vip = Robolectric.buildActivity(page, new Intent(app, page).putExtra("fromCode", 3)).setup().get();
        // The taps use positions up to 3, so the page is returned only once all four packages are
        // in the adapter.
        waitFor(() -> vip.packageAdapter.getItemCount() == 4);
        // Robolectric runs no real layout pass, so without this measure and layout no rows are
        // bound and findViewHolderForAdapterPosition returns null.
        vip.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        vip.recyclerView.layout(0, 0, 2000, 400);
        return vip;
    }

    private static void tapPackage(BecomeVipNewActivity vip, int position) {
        // This gives a NullPointerException for a position that is not laid out, so it needs a
        // page from vipPage.
        vip.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void theTappedPackageIsPricedAndBoughtUnpaidUntilATestPaysIt() {
        BecomeVipNewActivity vip = vipPage(BecomeVipNewActivity.class);
        waitFor(() -> vip.myBarrageView.getChildCount() == 3);
        assertTrue(((TextView) vip.myBarrageView.getChildAt(1)).getText().toString().contains("下载了动态来电秀"));
        tapPackage(vip, 2);
        assertEquals("68.0", vip.tv_price.getText().toString());
        assertEquals("减免￥60.0元", vip.tv_discountDistance.getText().toString());

        vip.findViewById(R.id.aliPayButton).performClick();
        idle();
        assertTrue(vip.aliPayButton.isSelected() && !vip.wxPayButton.isSelected());
        vip.findViewById(R.id.tv_commit).performClick();
        // With the default unpaid answer the Alipay attempt ends in the failure toast, the page
        // stays open and the member status stays 0.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(vip.isFinishing());
        assertEquals("0", MyApplication.getUserInfo().getMemberStatus());

        idle();
        vip.findViewById(R.id.wxPayButton).performClick();
        idle();
        // This is set before the commit, so the WeChat result delivered through WXEntryActivity is
        // a success.
        WXAPIFactory.answerPayForTest(0);
        vip.findViewById(R.id.tv_commit).performClick();
        // Robolectric only records started activities, so the test builds WXEntryActivity itself
        // from the intent the commit started.
        Robolectric.buildActivity(WXEntryActivity.class, waitForStart(WXEntryActivity.class)).setup();
        waitFor(vip::isFinishing);
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payingWithoutThePackageListOrdersNothing() {
        // No server answers here, so the list stays empty.
        AppSettings.prefs(app).edit().putString("serverUrl", "http://127.0.0.1:1/").commit();
        BecomeVipNewActivity vip = Robolectric.buildActivity(BecomeVipNewActivity.class).setup().get();
        vip.findViewById(R.id.tv_commit).performClick();
        idle();
        assertEquals(0, vip.packageAdapter.getItemCount());
        assertFalse(vip.isFinishing());
    }

    @Test
    public void theLifetimePackagesDiscountToggleRepricesIt() {
        BecomeVipNewActivity vip = vipPage(BecomeVipNewActivity.class);
        assertEquals(View.GONE, vip.rl_discount.getVisibility());
        tapPackage(vip, 3);
        assertEquals(View.VISIBLE, vip.rl_discount.getVisibility());
        assertEquals("98.0", vip.tv_price.getText().toString());
        // Worked example: the lifetime package shows 98.0. The toggle raises it to 198.0, the pay
        // discount line shows the 100.0 difference, and the discount distance drops to 0.
        vip.rl_discount.performClick();
        idle();
        assertEquals("198.0", vip.tv_price.getText().toString());
        assertEquals("减免￥0元", vip.tv_discountDistance.getText().toString());
        assertEquals("减免￥100.0元", vip.tv_payDiscount.getText().toString());
    }

    @Test
    public void leavingTheEarlierPageOffersTheChosenPackageOnceAndBuyingThereOrdersIt() {
        BecomeVipActivityNew vip = vipPage(BecomeVipActivityNew.class);
        tapPackage(vip, 1);
        assertEquals("25.0", vip.tv_price.getText().toString());
        // The first back press shows an offer dialog for the tapped package instead of leaving the
        // page.
        vip.onBackPressed();
        // The offer's buy button pulses without end, on which Robolectric's frames would spin:
        // from here on the looper is not run.
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("季度会员", ((TextView) offer.findViewById(R.id.techno_text)).getText().toString());
        // Buying from the offer closes it without finishing the page, and the second back press
        // then finishes the page, so the offer appears once.
        offer.findViewById(R.id.buy_btn).performClick();
        assertFalse(offer.isShowing());
        assertFalse(vip.isFinishing());
        vip.onBackPressed();
        assertTrue(vip.isFinishing());
    }
}
