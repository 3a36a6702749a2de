/*
 * Drives the course shop from the launcher against the stub server: tests pick courses and the
 * member item on VipActivity, check the prices shown, pay through the payment sheet and read back
 * the order the server recorded, including how many times the app queried it. WeChat's answer is
 * simulated by launching WXPayEntryActivity with a built PayResp; Alipay's comes from a
 * Robolectric shadow of PayTask that, when armed, returns a status the test queues.
 * server.markOrderPaid decides whether those queries find the order paid, which selects the retry,
 * give-up or success path.
 */
package com.jalvivan.excelpay.buy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jalvivan.excelpay.AppTestBase;
import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.ui.activity.CourseCatalogueActivity;
import com.jalvivan.excelpay.ui.activity.DiscountCouponActivity;
import com.jalvivan.excelpay.ui.activity.LoginActivity;
import com.jalvivan.excelpay.ui.activity.MainActivity;
import com.jalvivan.excelpay.ui.activity.VipActivity;
import com.jalvivan.excelpay.ui.activity.WebUrlActivity;
import com.jalvivan.excelpay.ui.fragment.GraphicTuFragment;
import com.jalvivan.excelpay.utils.MySharedPreferences;
import com.jalvivan.excelpay.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Purchase, the purchased tab and coupons, from the launcher against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PurchaseTest.AlipayAnswers.class)
public class PurchaseTest extends AppTestBase {

    /**
     * The shadow's fields are static, so they are reset before each test; an armed flag or a
     * queued status left from one test could otherwise answer the next.
     */
    @Before
    public void alipayStandInAnswers() {
        AlipayAnswers.armed = false;
        AlipayAnswers.STATUS.clear();
    }

    /** One course from the home tile, the upsell dialog, then Alipay, whose stand-in answers "cancelled". */
    @Test
    public void homeTileBuysOneCourseThroughUpsellAndAlipay() {
        // The membership stands outside the course list, in its own price field at ¥98.00, and the
        // list holds six courses.
        VipActivity vip = openVipFromHome(loggedInApp());
        assertEquals("¥98.00", vip.tv_yk_price.getText().toString());
        assertFalse("the membership is not a course row", rowTitles(vip).contains("年度会员"));
        assertEquals(6, rowTitles(vip).size());

        // One course costs ¥59.9 and the settle button counts one; with a single course, settling
        // first opens the upsell dialog, which says one course is chosen and three more earn the
        // offer.
        row(vip, 0);
        assertEquals("¥59.9", vip.tv_price.getText().toString());
        assertEquals("结算(1)", vip.tv_js.getText().toString());
        tap(vip.tv_js);
        List<String> upsell = texts(dialogWith(R.id.tv_ljfk));
        assertTrue(upsell.toString(), upsell.contains("已购1门课程") && upsell.contains("再购买3门课程可享受"));
        // The upsell dialog's tv_ljfk button leads on to the payment sheet, which shows the same
        // price.
        tap(dialogWith(R.id.tv_ljfk).findViewById(R.id.tv_ljfk));
        assertTrue(texts(dialogWith(R.id.fl_zf)).contains("¥ 59.9"));
        // Unarmed, PayTask's own payV2 runs, and this test expects its answer to end in the
        // cancelled toast.
        payWith(R.id.rl_zfb);

        waitFor("Alipay's answer", () -> "已取消支付".equals(ShadowToast.getTextOfLatestToast()));
        // The order is recorded before paying: Alipay, 5990 in hundredths for ¥59.9, the one
        // course's goods id, status "1" and no queries after a cancelled answer.
        Map<String, Object> order = server.lastOrder();
        assertEquals("ALI", order.get("payerType"));
        assertEquals(5990, order.get("amount"));
        assertEquals(Arrays.asList("COURSE-C11"), order.get("goods"));
        assertEquals("1", order.get("orderStatus"));
        assertEquals("a cancelled payment asks nothing", 0, order.get("queries"));
        // A cancelled payment leaves the screen open for another try.
        assertFalse(vip.isFinishing());
    }

    /** "Purchase notes" opens the web page on the app's asset. */
    @Test
    public void purchaseNotesOpenTheAssetPage() {
        VipActivity vip = openVipFromHome(loggedInApp());
        // The title bar's right button opens the notes page; the WebView's shadow reports the URL
        // it last loaded, an asset bundled with the app.
        tap(vip.findViewById(R.id.title_bar_right));
        WebUrlActivity web = follow(vip, WebUrlActivity.class);
        assertEquals("购买须知", ((TextView) web.findViewById(R.id.title_bar_title)).getText().toString());
        WebView page = web.findViewById(R.id.urlView);
        assertEquals("file:///android_asset/PurchaseNotes.html", shadowOf(page).getLastLoadedUrl());
    }

    /** Price tiers, select all, the member item, nothing selected, and WeChat only when installed. */
    @Test
    public void priceRulesAndTheOrdersTheServerAccepts() {
        VipActivity vip = openVipFromHome(loggedInApp());
        // With nothing selected, settling only shows a toast, and openDialogWith finding nothing
        // proves no payment sheet opened.
        tap(vip.tv_js);
        assertEquals("请选择需要购买的课程", ShadowToast.getTextOfLatestToast());
        assertNull("no payment sheet", openDialogWith(R.id.fl_zf));

        row(vip, 0);
        row(vip, 1);
        // Two courses cost 2 × 59.9 = 119.8, with the discount line hidden.
        assertEquals("¥119.8", vip.tv_price.getText().toString());
        assertEquals(View.GONE, vip.tv_yhsm.getVisibility());
        row(vip, 2);
        row(vip, 3);
        // The four-course figures fit ¥99 each: 396.00 in all, of which 35 % is the 138.6 shown
        // and the other 257.40 is shown as the discount.
        assertEquals("¥138.6", vip.tv_price.getText().toString());
        assertEquals("折后已优惠¥257.40", vip.tv_yhsm.getText().toString());

        tap(vip.tv_js); // four courses: straight to the payment sheet, WeChat preselected
        payWith(R.id.rl_wx);
        // Without the WeChat package installed the app refuses before any order exists, so the
        // server has none yet.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull("no order without the WeChat client", server.lastOrder());

        // With the package known to the package manager, the same basket becomes a WeChat order of
        // 13860.
        installWeChat();
        tap(vip.tv_js);
        payWith(R.id.rl_wx);
        waitFor("the 4-course order", () -> server.lastOrder() != null);
        assertEquals("WX", server.lastOrder().get("payerType"));
        assertEquals(13860, server.lastOrder().get("amount"));

        // Select all takes the six courses for ¥299.0, shown as 295.00 off against 6 × 99 = 594;
        // adding the member item gives 299 + 98 = 397.00 and seven goods.
        tap(vip.findViewById(R.id.ll_qx));
        assertEquals("¥299.0", vip.tv_price.getText().toString());
        assertEquals("结算(6)", vip.tv_js.getText().toString());
        assertEquals("折后已优惠¥295.00", vip.tv_yhsm.getText().toString());
        tap(vip.findViewById(R.id.ll_yk));
        assertEquals("¥397.00", vip.tv_price.getText().toString());
        assertEquals("结算(7)", vip.tv_js.getText().toString());
        tap(vip.tv_js);
        payWith(R.id.rl_wx);
        // lastOrder still holds the four-course order until the new one is recorded, so the wait
        // is on the amount rather than on any order.
        waitFor("the all-courses order", () -> 39700 == (int) server.lastOrder().get("amount"));
        assertEquals(7, ((List<?>) server.lastOrder().get("goods")).size());

        // Turning select all off clears the courses but not the member item, so one item at ¥98.0
        // remains and is sent as the membership's goods id.
        tap(vip.findViewById(R.id.ll_qx)); // select all off: the member item alone stays
        assertEquals("结算(1)", vip.tv_js.getText().toString());
        assertEquals("¥98.0", vip.tv_price.getText().toString());
        tap(vip.tv_js);
        payWith(R.id.rl_zfb);
        waitFor("the membership order", () -> 9800 == (int) server.lastOrder().get("amount"));
        assertEquals("ALI", server.lastOrder().get("payerType"));
        assertEquals(Arrays.asList("MEMB-365"), server.lastOrder().get("goods"));
    }

    /** A bought course is marked, cannot be selected, and select all then takes the 35 % tier. */
    @Test
    public void boughtCourseIsNotSelectable() {
        MainActivity main = loggedInApp();
        VipActivity vip = openVipFromHome(main);
        row(vip, 0);
        tap(vip.tv_js);
        tap(dialogWith(R.id.tv_ljfk).findViewById(R.id.tv_ljfk));
        payWith(R.id.rl_zfb);
        waitFor("Alipay's answer", () -> "已取消支付".equals(ShadowToast.getTextOfLatestToast()));
        // Marking the cancelled order paid makes course c11 bought the next time the goods load;
        // the back button then closes this screen.
        server.markOrderPaid((String) server.lastOrder().get("orderId"));
        tap(vip.findViewById(R.id.title_bar_left));
        assertTrue(vip.isFinishing());

        vip = openVipFromHome(main);
        // A fresh screen loads the goods again, and the bought row has its tick box hidden.
        assertEquals("bought: no tick box", View.GONE, rowView(vip, 0).findViewById(R.id.img_xz).getVisibility());
        // Selecting the bought row only shows a toast, so the basket stays empty.
        row(vip, 0);
        assertEquals("已购买", ShadowToast.getTextOfLatestToast());
        assertEquals("结算(0)", vip.tv_js.getText().toString());
        assertEquals("¥0.0", vip.tv_price.getText().toString());
        // Select all now takes the five courses left: 5 × 99 = 495, of which 35 % is 173.25, sent
        // as 17325 without COURSE-C11.
        tap(vip.findViewById(R.id.ll_qx));
        assertEquals("结算(5)", vip.tv_js.getText().toString());
        assertEquals("¥173.25", vip.tv_price.getText().toString());
        tap(vip.tv_js);
        payWith(R.id.rl_zfb);
        waitFor("the 5-course order", () -> 17325 == (int) server.lastOrder().get("amount"));
        assertFalse(((List<?>) server.lastOrder().get("goods")).contains("COURSE-C11"));
    }

    /** WeChat's answer starts the order query: one retry, then give-up; once paid, account refresh and close. */
    @Test
    public void weChatAnswerQueriesTheOrder() {
        VipActivity vip = openVipFromHome(loggedInApp());
        // WeChat must count as installed, or the pay request stops at the install toast.
        installWeChat();
        tap(vip.findViewById(R.id.ll_yk));
        tap(vip.tv_js);
        payWith(R.id.rl_wx);
        // The answer below must follow the pay request, as it would from the client.
        waitFor("the app to hand the order to WeChat", PurchaseTest::handedToWeChat);

        // weChatAnswers returns once WXPayEntryActivity has finished, so if the app queried and
        // waited its 3 s on the main thread, this call would take at least that long.
        long answered = System.currentTimeMillis();
        weChatAnswers(0);
        assertTrue("the queries and their 3 s wait keep off the main thread", System.currentTimeMillis() - answered < 3000);
        waitFor("the give-up", () -> "订单查询失败，请联系客服。".equals(ShadowToast.getTextOfLatestToast()));
        // An unpaid order is queried twice, the first try and one retry, before the give-up toast;
        // the screen stays open.
        assertEquals(2, server.lastOrder().get("queries"));
        assertFalse(vip.isFinishing());
        // errCode -2 is WeChat's cancel code; the app asks the server nothing, so the count stays
        // 2.
        weChatAnswers(-2); // cancelled in WeChat: nothing asked
        assertEquals(2, server.lastOrder().get("queries"));

        // Once the order is marked paid, one more success answer costs one query, 3 in all, stores
        // level "1" in the "Shared" preferences and closes the screen with the success toast.
        server.markOrderPaid((String) server.lastOrder().get("orderId"));
        weChatAnswers(0);
        waitFor("the paid order to close the screen", () -> vip.isFinishing() && "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, server.lastOrder().get("queries"));
        assertEquals("1", new MySharedPreferences(vip, "Shared").getValue("level", ""));
        assertTrue(vip.isFinishing());
        assertEquals("no result 10 when opened from the home tile", Activity.RESULT_CANCELED, shadowOf(vip).getResultCode());
    }

    /** Alipay's stand-in, made to report "9000" here: the query loop asks four times, then gives up. */
    @Test
    public void alipayPaidAnswerQueriesWithRetries() {
        // Armed, payV2 waits on STATUS for up to 10 s instead of running PayTask's own code, so
        // queuing "9000" before paying lets the first payment answer at once.
        AlipayAnswers.armed = true;
        VipActivity vip = openVipFromHome(loggedInApp());
        tap(vip.findViewById(R.id.ll_yk));
        tap(vip.tv_js);
        AlipayAnswers.STATUS.add("9000");
        payWith(R.id.rl_zfb);
        // The retries wait 3 s each (on the main looper's clock) for the server to record the payment.
        for (int asked = 1; asked <= 4; asked++) {
            int n = asked;
            // Each round waits for the n-th query on a quiet server, moves the main looper's clock
            // 2900 ms and checks no new query went out, then 100 ms more to reach the 3 s wait and
            // release the next; four queries are the first try and three retries.
            waitFor("query " + n, () -> server.lastOrder() != null && n == (int) server.lastOrder().get("queries")
                    && server.quietFor(50));
            shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
            assertEquals(n, server.lastOrder().get("queries"));
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        waitFor("the give-up", () -> "订单查询失败，请先联系客服。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, server.lastOrder().get("queries"));

        // The same basket makes a second order; payV2 now blocks on the empty queue.
        String first = (String) server.lastOrder().get("orderId");
        tap(vip.tv_js);
        payWith(R.id.rl_zfb);
        waitFor("the second order", () -> !first.equals(server.lastOrder().get("orderId")));
        server.markOrderPaid((String) server.lastOrder().get("orderId"));
        // Only now is "9000" queued, so payV2 returns after the order is paid on the server and
        // the very first query finds it paid.
        AlipayAnswers.STATUS.add("9000");
        waitFor("the paid order to close the screen", vip::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The query count is kept per order: the new order was asked once.
        assertEquals(1, server.lastOrder().get("queries"));
        assertEquals("1", new MySharedPreferences(vip, "Shared").getValue("level", ""));
    }

    /** The purchased tab, empty, "buy" for result 10, then the bought course and the days left. */
    @Test
    public void purchasedTabBuysAndReloads() {
        MainActivity main = startApp();
        View tab = main.findViewById(R.id.l_zh);
        // The tab may not be visible yet when startApp returns, so the test waits for it before
        // tapping.
        waitFor("paying on shows the purchased tab", () -> tab.getVisibility() == View.VISIBLE);
        tap(tab);
        // The fragment is looked up under its class name as the tag.
        GraphicTuFragment bought = (GraphicTuFragment) main.getSupportFragmentManager()
                .findFragmentByTag(GraphicTuFragment.class.getName());
        assertEquals(View.VISIBLE, bought.custom_null_layout.getVisibility());
        // Logged out, the empty view's button only asks for a login.
        tap(bought.tv_dl);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // Back to the home tab first, since login taps tv_msdl there.
        tap(main.findViewById(R.id.l_home));
        login(main);
        tap(tab);
        waitFor("the empty list", () -> bought.custom_null_layout.getVisibility() == View.VISIBLE);
        tap(bought.tv_dl);
        // Peeked, not taken, so follow still finds it; kept as the request answered with result 10
        // later.
        Intent buy = shadowOf(main).peekNextStartedActivity();
        VipActivity vip = follow(main, VipActivity.class);
        waitForGoods(vip);
        // Tapping a row's content opens that course's catalogue; row 0 is course c11.
        tap(rowView(vip, 0).findViewById(R.id.ll_content_layout));
        assertEquals("c11", follow(vip, CourseCatalogueActivity.class).getIntent().getStringExtra("resId"));

        installWeChat();
        // Member item plus course row 1; with one course chosen, the upsell dialog still comes
        // first.
        tap(vip.findViewById(R.id.ll_yk));
        row(vip, 1);
        tap(vip.tv_js);
        tap(dialogWith(R.id.tv_ljfk).findViewById(R.id.tv_ljfk));
        payWith(R.id.rl_wx);
        waitFor("the app to hand the order to WeChat", PurchaseTest::handedToWeChat);
        server.markOrderPaid((String) server.lastOrder().get("orderId"));
        weChatAnswers(0);
        waitFor("the paid order to close the screen", vip::isFinishing);
        // Opened from the purchased tab, the paid screen sets result 10, unlike the home tile
        // path.
        assertEquals(10, shadowOf(vip).getResultCode());

        // Robolectric does not route the result back, so the test gives main result 10 for the
        // saved intent, and the tab then reloads its list.
        shadowOf(main).receiveResult(buy, 10, null);
        ListView list = bought.listView;
        waitFor("the bought course", () -> list.getAdapter().getCount() == 1);
        assertEquals(View.GONE, bought.custom_null_layout.getVisibility());
        // With a course bought the days-left bar appears, its first text reading 365.
        assertEquals(View.VISIBLE, bought.ll_zk.getVisibility());
        assertEquals("365", bought.tv_text1.getText().toString());
        assertTrue(visibleTexts(list.getAdapter().getView(0, null, list)).contains("函数公式快速起步"));
        // An item click on the list opens the bought course's catalogue, c12, the course in row 1
        // of the shop.
        list.performItemClick(null, 0, 0);
        assertEquals("c12", follow(main, CourseCatalogueActivity.class).getIntent().getStringExtra("resId"));

        // Shown again, the list is emptied for the reload and told so before it next lays out
        // (here moved, as when the panel above it changes, before the answer comes).
        tap(main.findViewById(R.id.l_home));
        // Clicked without idling and with the fragment transaction run directly, so the list shows
        // again while the reload's answer is still on its way.
        main.findViewById(R.id.l_zh).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        // Moving the list by one pixel (height 1920, width 1080) forces a real layout pass; a
        // ListView whose adapter count changed without notification throws at layout.
        list.layout(0, list.getTop() + 1, 1080, list.getTop() + 1921);
        waitFor("the bought course again", () -> list.getAdapter().getCount() == 1);
    }

    /** The coupon screen from the mine tab. */
    @Test
    public void couponsFromTheMineTab() {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.l_mine));
        tap(main.findViewById(R.id.tv_mine_coupon));
        DiscountCouponActivity coupons = follow(main, DiscountCouponActivity.class);
        assertEquals("优惠券", ((TextView) coupons.findViewById(R.id.title_bar_title)).getText().toString());
        // No login is needed; the count is read right after launch, once the main looper has
        // idled.
        assertEquals(8, coupons.listView.getAdapter().getCount());
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Leaves the Alipay stand-in's own answer, except when armed: then Alipay answers the status
     * the test queues, once the test has done what the user did in Alipay.
     */
    @Implements(PayTask.class)
    public static class AlipayAnswers {
        /**
         * Shared between the test thread, which queues answers, and the thread that calls payV2,
         * hence the blocking queue and the volatile flag.
         */
        static final BlockingQueue<String> STATUS = new LinkedBlockingQueue<>();
        static volatile boolean armed;
        @RealObject
        private PayTask real;

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) throws InterruptedException {
            // Unarmed, the call goes straight to PayTask's own payV2 with the same arguments.
            if (!armed) {
                return Shadow.directlyOn(real, PayTask.class, "payV2",
                        ClassParameter.from(String.class, orderInfo), ClassParameter.from(boolean.class, showPayLoading));
            }
            Map<String, String> result = new HashMap<>();
            // If nothing is queued within 10 s, poll gives null and the result's status is null.
            result.put("resultStatus", STATUS.poll(10, TimeUnit.SECONDS));
            return result;
        }
    }

    /**
     * Starts the app and logs in from the home tab, whose tv_msdl entry opens the login screen.
     */
    private MainActivity loggedInApp() {
        MainActivity main = startApp();
        login(main);
        return main;
    }

    private void login(MainActivity main) {
        tap(main.findViewById(R.id.tv_msdl));
        LoginActivity login = follow(main, LoginActivity.class);
        tap(login.findViewById(R.id.btn_login_wechat));
        waitFor("login", login::isFinishing);
    }

    private VipActivity openVipFromHome(MainActivity main) {
        tap(main.findViewById(R.id.img_kcgm));
        VipActivity vip = follow(main, VipActivity.class);
        // Waits for the goods so rows and prices can be read at once.
        waitForGoods(vip);
        return vip;
    }

    private static void waitForGoods(VipActivity vip) {
        waitFor("the goods list", () -> vip.listView.getAdapter().getCount() > 0);
    }

    /** Clicks, then lets the main thread run (ButterKnife takes one click per main-loop turn). */
    private static void tap(View view) {
        // performClick is false when no click listener ran, so a wrong id or a view without a
        // listener fails here instead of doing nothing.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View rowView(VipActivity vip, int i) {
        // A new row view from the adapter each time, not an attached child, so any row can be read
        // or clicked whether or not the list has laid it out.
        return vip.listView.getAdapter().getView(i, null, vip.listView);
    }

    private static void row(VipActivity vip, int i) {
        // Position and id are both i; the listener gets the freshly built row view.
        vip.listView.performItemClick(rowView(vip, i), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> rowTitles(VipActivity vip) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < vip.listView.getAdapter().getCount(); i++) {
            titles.add(((TextView) rowView(vip, i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** The newest open dialog holding the view (the home tab's update dialog may be open too). */
    private static Dialog openDialogWith(int id) {
        // The shown list can include dismissed dialogs, hence the isShowing check; it is walked
        // from the newest.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static Dialog dialogWith(int id) {
        Dialog dialog = openDialogWith(id);
        assertNotNull("no open dialog with " + id, dialog);
        return dialog;
    }

    private static List<String> texts(Dialog dialog) {
        return visibleTexts(dialog.getWindow().getDecorView());
    }

    /** On the payment sheet: picks WeChat or Alipay and confirms. */
    private static void payWith(int method) {
        Dialog sheet = dialogWith(R.id.fl_zf);
        tap(sheet.findViewById(method));
        // fl_zf marks the sheet and is also its confirm button, tapped after the payment method.
        tap(sheet.findViewById(R.id.fl_zf));
    }

    private static void installWeChat() {
        PackageInfo info = new PackageInfo();
        // Registering the package name with the shadow package manager is enough for the app to
        // count WeChat as installed.
        info.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The WeChat SDK logs this when VipActivity.wxPay builds its API object for the pay request. */
    private static boolean handedToWeChat() {
        // Scans every log line recorded under the SDK's tag; once the message has appeared the
        // check stays true.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            if (item.msg.contains("appId = null")) {
                return true;
            }
        }
        return false;
    }

    /** What the WeChat client does after a payment: sends its PayResp to the app's WXPayEntryActivity. */
    private void weChatAnswers(int errCode) {
        // Builds the answer as the client would: the PayResp fields in a bundle plus a token
        // entry, addressed to this app's WXPayEntryActivity.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.jalvivan.excelpay";
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        // Under Robolectric send only records the started intent; the test takes it and launches
        // the activity, which finishes after handling the answer.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(launch(WXPayEntryActivity.class, sent).isFinishing());
    }
}
