/*
 * Robolectric tests that drive login, settings and the mine tab by clicks, then check toasts, view
 * visibility and values in the "Shared" preferences. Each test begins with startHome, which waits
 * until the device login has filled the home grid, so the device account "u1" is stored before any
 * WeChat or QQ sign-in. logIn goes from home's login entry to LoginActivity and waits for it to
 * finish. started takes one intent off Robolectric's single list per call, so each click that
 * opens a screen must be read off in order before the next one.
 */
package com.jalvivan.excelpay.home;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.ui.activity.AboutUsActivity;
import com.jalvivan.excelpay.ui.activity.DiscountCouponActivity;
import com.jalvivan.excelpay.ui.activity.HelpFeedbackActivity;
import com.jalvivan.excelpay.ui.activity.LoginActivity;
import com.jalvivan.excelpay.ui.activity.MainActivity;
import com.jalvivan.excelpay.ui.activity.MyCollectionActivity;
import com.jalvivan.excelpay.ui.activity.MyShareActivity;
import com.jalvivan.excelpay.ui.activity.NoteListActivity;
import com.jalvivan.excelpay.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login, settings (with about) and the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends HomeSupport {

    /** WeChat and QQ sign-in each log in as that platform's user; home drops its login bar. */
    @Test
    public void loginWithWechatOrQq() {
        // Right after the device login the user is not yet counted as logged in, so home still
        // shows its login bar.
        MainActivity main = startHome();
        View bar = main.findViewById(R.id.fl_ts);
        assertEquals(View.VISIBLE, bar.getVisibility());
        logIn(main, R.id.btn_login_wechat);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, bar.getVisibility());
        // Each stored() default is the opposite of the expected value, so a missing key fails
        // instead of passing.
        assertEquals(true, stored("isLogin", false));
        assertEquals(Wechat.NAME, stored("loginType", ""));
        String wechatId = (String) stored("userId", "");
        // The sign-in id starts with the platform name and its rest differs between processes, so
        // only the prefix is checked; the full id is kept for the repeat sign-in below.
        assertTrue(wechatId.startsWith(Wechat.NAME));
        assertEquals("u2", stored("MemberUser", "")); // a new server user, not the device's u1

        // QQ gets its own account "u3", and a second WeChat sign-in returns "u2" with the same id,
        // so each platform user maps to one account rather than a new one per login.
        logIn(main, R.id.btn_login_qq);
        assertEquals(QQ.NAME, stored("loginType", ""));
        assertEquals("u3", stored("MemberUser", ""));
        logIn(main, R.id.btn_login_wechat);
        assertEquals("u2", stored("MemberUser", ""));
        assertEquals(wechatId, stored("userId", ""));

        // The next start logs in as the WeChat user, not as the device.
        sp().putValue("MemberUser", "");
        // Because MemberUser was cleared, "u2" can only come from the login that runs at start.
        MainActivity next = startHome();
        assertEquals("u2", stored("MemberUser", ""));
        assertEquals(View.GONE, next.findViewById(R.id.fl_ts).getVisibility());
    }

    /** Settings lead to "about"; log out clears the login and home logs in with the device again. */
    @Test
    public void settingsLogOut() {
        MainActivity main = startHome();
        click(main, R.id.l_mine);
        click(main, R.id.tv_mine_setting);
        SettingActivity setting = follow(main, SettingActivity.class);
        // The log-out entry is hidden while nobody is logged in.
        assertEquals(View.GONE, setting.findViewById(R.id.tv_log_out).getVisibility()); // not logged in
        click(setting, R.id.tv_about_us);
        AboutUsActivity about = follow(setting, AboutUsActivity.class);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.title_bar_title)).getText().toString());

        logIn(main, R.id.btn_login_wechat);
        TextView user = main.findViewById(R.id.tv_mine_user);
        assertEquals("用户ID：" + stored("userId", ""), user.getText().toString());
        click(main, R.id.tv_mine_setting);
        setting = follow(main, SettingActivity.class);
        click(setting, R.id.tv_log_out);
        // waitFor polls until log-out finishes the settings screen, and only then are the toast
        // and stored flag checked.
        waitFor("log out", setting::isFinishing);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertEquals(false, stored("isLogin", true));
        // The label and the login bar change on the main screen that is already open, without a
        // restart.
        assertEquals("点击登录", user.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_ts).getVisibility());

        // Back on a fresh main screen whose home logs in with the device id and loads again.
        Intent back = started(setting, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses the existing main screen and drops the screens above it;
        // the test then launches a fresh one from the same intent.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        MainActivity fresh = launch(MainActivity.class, back);
        GridView grid = fresh.findViewById(R.id.grid_view);
        waitFor("home after log out", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // After log-out the device account "u1" is stored again instead of the WeChat one.
        assertEquals("u1", stored("MemberUser", ""));
    }

    /** The mine tab's entries, login entry and version check. */
    @Test
    public void mineTabEntries() {
        // Server and client versions match, so no update dialog covers the mine tab.
        server.setAppSetting("versionName", "2.2.0"); // up to date
        MainActivity main = startHome();
        click(main, R.id.l_mine);
        click(main, R.id.tv_mine_user);
        started(main, LoginActivity.class);
        // entries[i] must open screens[i], so both arrays keep the same length and order.
        int[] entries = {R.id.tv_mine_collection, R.id.tv_mine_note, R.id.tv_mine_coupon, R.id.tv_mine_help};
        Class<?>[] screens = {MyCollectionActivity.class, NoteListActivity.class, DiscountCouponActivity.class,
                HelpFeedbackActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            started(main, screens[i]);
        }
        click(main, R.id.tv_mine_history);
        // History and share open the same screen and differ only in the "type" extra.
        assertEquals("history", started(main, MyShareActivity.class).getStringExtra("type"));
        click(main, R.id.tv_mine_share);
        assertEquals("share", started(main, MyShareActivity.class).getStringExtra("type"));

        assertEquals("当前版本 v2.2.0", ((TextView) main.findViewById(R.id.tv_mine_version)).getText().toString());
        click(main, R.id.ll_mine_version);
        waitFor("version answer", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shownDialog());
        // Raising only the server's version makes the same click show the update dialog, so each
        // click asks the server again rather than reusing the answer from start.
        server.setAppSetting("versionName", "2.3.0");
        click(main, R.id.ll_mine_version);
        waitFor("update dialog", () -> shownDialog() != null);
        assertNotNull(shownDialog().findViewById(R.id.btn_update_sure));
    }
}
