/*
 * Robolectric tests of the launch path and the main screen's bottom tabs. Startup stores a launch
 * counter and the server's config flags in the "Shared" preferences; the tests read those values,
 * switch tabs by clicking the nav entries, and check what a back press does on each launch. Server
 * settings and Constants.BASE_URL are changed before startHome or startApp because the config is
 * read during the launch. The tabs are fragments that are hidden and shown, not replaced, which
 * shownTab relies on.
 */
package com.jalvivan.excelpay.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.constant.Constants;
import com.jalvivan.excelpay.ui.activity.CoursePracticeActivity;
import com.jalvivan.excelpay.ui.activity.MainActivity;
import com.jalvivan.excelpay.ui.fragment.CategoryFragment;
import com.jalvivan.excelpay.ui.fragment.GraphicTuFragment;
import com.jalvivan.excelpay.ui.fragment.HomeFragment;
import com.jalvivan.excelpay.ui.fragment.MineFragment;
import com.jalvivan.excelpay.ui.fragment.TableFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartShellTest extends HomeSupport {

    /** The launcher counts the launch and keeps the app config; the five tabs switch. */
    @Test
    public void launcherOpensMainAndTabsSwitch() {
        MainActivity main = startHome();
        // One launch gives startNumber 1; the default 0 makes a missing counter fail.
        assertEquals(1, stored("startNumber", 0));
        // isOpenMember follows the server's ifPay setting: "1" here, and "0" in configSwitchesOff.
        assertEquals("1", stored("isOpenMember", ""));
        assertEquals("1", stored("showAppTj", ""));
        View zh = main.findViewById(R.id.l_zh);
        // The purchased tab appears only after the config answer arrives, so its visibility is
        // polled.
        waitFor("purchased tab (paying is on)", () -> zh.getVisibility() == View.VISIBLE);

        // The home fragment is kept so the test can check that it is hidden on a switch and that
        // the same instance comes back.
        HomeFragment home = (HomeFragment) shownTab(main);
        click(main, R.id.l_category);
        assertTrue(shownTab(main) instanceof CategoryFragment);
        assertTrue(home.isHidden());
        click(zh);
        assertTrue(shownTab(main) instanceof GraphicTuFragment);
        click(main, R.id.l_table);
        assertTrue(shownTab(main) instanceof TableFragment);
        click(main, R.id.l_mine);
        assertTrue(shownTab(main) instanceof MineFragment);
        click(main, R.id.l_home);
        assertSame(home, shownTab(main));
        click(main, R.id.l_mine); // the home label goes back to the unselected colour
        // The home label goes back to the text_B0 colour as soon as another tab is selected.
        assertEquals(ContextCompat.getColor(main, R.color.text_B0), main.navHome.getCurrentTextColor());
    }

    /** The config switches off: no purchased tab, no related courses, no membership rule. */
    @Test
    public void configSwitchesOff() {
        // Both switches are set before the launch, since startup reads them.
        server.setAppSetting("ifPay", "0");
        server.setAppSetting("showAppTj", "0");
        MainActivity main = startHome();
        assertEquals("0", stored("isOpenMember", ""));
        assertEquals("0", stored("showAppTj", ""));
        // The server version is newer than the client's, so the update dialog shows that the
        // config answer has been handled before the visibility checks.
        waitFor("version answer", () -> shownDialog() != null);
        assertEquals(View.GONE, main.findViewById(R.id.l_zh).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_xgkc).getVisibility());

        // With paying off, practice opens after login even without a membership.
        logIn(main, R.id.btn_login_wechat); // free practice for everyone, nothing to buy
        click(main, R.id.img_kclx);
        started(main, CoursePracticeActivity.class);
        // Every intent still queued is taken off, so the null check below sees only what the buy
        // image starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what was started before
        }
        click(main, R.id.img_kcgm);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A version check that fails still opens the main screen; nothing is stored from it. */
    @Test
    public void failedCheckStillOpensMain() {
        // The version check gets a failing answer, yet the launch goes on to the main screen.
        Constants.BASE_URL = server.baseUrl() + "gone/";
        MainActivity main = startApp();
        assertFalse(main.isFinishing());
        // The launch is counted even though the check failed, and no config flag is stored.
        assertEquals(1, stored("startNumber", 0));
        assertEquals("", stored("isOpenMember", ""));
    }

    /** Back goes home on launches 1 and 2; the third launch asks to rate first. */
    @Test
    public void backPressOnThirdLaunchOffersRating() {
        MainActivity first = startApp();
        first.onBackPressed();
        // On launches 1 and 2, back starts the home-screen intent and finishes the activity.
        assertTrue(started(first).hasCategory(Intent.CATEGORY_HOME));
        assertTrue(first.isFinishing());
        startApp();
        MainActivity third = startApp();
        assertEquals(3, stored("startNumber", 0));

        third.onBackPressed();
        // On the third launch, back shows the rating dialog and keeps the app open.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(third.isFinishing());
        // An app market package is installed in the shadow package manager, so the rating link has
        // an installed store to target.
        PackageInfo market = new PackageInfo();
        market.packageName = "com.xiaomi.market";
        market.applicationInfo = new ApplicationInfo();
        market.applicationInfo.packageName = market.packageName;
        shadowOf(third.getPackageManager()).installPackage(market);
        click(dialog.findViewById(R.id.tv_h)); // rate us: the app's page in the installed market
        Intent page = started(third);
        // The link is a market URI built from this app's package id.
        assertEquals("market://details?id=com.jalvivan.excelpay", page.getDataString());
        assertEquals("com.xiaomi.market", page.getPackage());
        assertFalse(dialog.isShowing());

        third.onBackPressed(); // not offered again
        assertTrue(started(third).hasCategory(Intent.CATEGORY_HOME));
        assertTrue(third.isFinishing());
        // Back shows no new dialog, so the rating prompt is offered only once per launch.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
