package com.jalvivan.excelpay.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device login on the home tab: token, account, lists, retries, version check. */
@RunWith(RobolectricTestRunner.class)
public class HomeLoginTest extends HomeSupport {

    /** Logs in with the device id, keeps the token, and fills the home tab with it. */
    @Test
    public void deviceLoginFillsHome() {
        MainActivity main = startHome();
        assertEquals(1, server.loginRequests());
        assertFalse(((String) stored("token", "")).isEmpty());
        assertEquals("u1", stored("MemberUser", "")); // account of the device user

        GridView grid = main.findViewById(R.id.grid_view);
        assertEquals(6, grid.getAdapter().getCount());
        TextView title = grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_title);
        assertEquals("1.1 工作簿与工作表", title.getText().toString());
        ListView related = main.findViewById(R.id.kctj_listView);
        waitFor("related courses", () -> related.getAdapter() != null && related.getAdapter().getCount() == 2);
        ViewPager slides = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor("banner slides", () -> slides.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_ts).getVisibility()); // not logged in
    }

    /** A refused login is tried twice more, then given up with the server's message. */
    @Test
    public void refusedLoginRetriedTwiceThenGivenUp() {
        server.refuseLogins(3);
        MainActivity main = startApp();
        waitFor("give-up message", () -> "login refused".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, server.loginRequests());
        assertNull(((GridView) main.findViewById(R.id.grid_view)).getAdapter());
        // Taken for logged in, the course tiles wait for the courses, which did not come.
        sp().putValue("isLogin", true);
        click(main, R.id.ll_gs);
        click(main, R.id.ll_sjts);
        click(main, R.id.ll_veb);
        assertNull(shadowOf(main).getNextStartedActivity());
        sp().putValue("isLogin", false);

        server.refuseLogins(2);
        startHome();
        assertEquals(6, server.loginRequests());
    }

    /** Server 2.3.0 against client 2.2.0: optional update (can be put off); "update" opens the apk. */
    @Test
    public void optionalUpdateDialog() {
        MainActivity main = startHome();
        waitFor("update dialog", () -> shownDialog() != null);
        Dialog dialog = shownDialog();
        String apk = server.baseUrl() + "apk/app-2.3.0.apk";
        assertEquals(apk, stored("apkUrl", ""));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_update_cancel).getVisibility());
        click(dialog.findViewById(R.id.btn_update_sure));
        Intent view = started(main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(apk, view.getDataString());
        assertFalse(dialog.isShowing());
    }

    /** vType "1": no way to put the update off. */
    @Test
    public void forcedUpdateDialog() {
        server.setAppSetting("vType", "1");
        MainActivity main = startHome();
        waitFor("update dialog", () -> shownDialog() != null);
        Dialog dialog = shownDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_update_cancel).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.btn_update_sure));
        assertEquals(Intent.ACTION_VIEW, started(main).getAction());
        assertTrue(dialog.isShowing());
    }
}
