package com.jalvivan.excelpay.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.ui.activity.CourseCatalogueActivity;
import com.jalvivan.excelpay.ui.activity.CourseDetailsActivity;
import com.jalvivan.excelpay.ui.activity.CoursePracticeActivity;
import com.jalvivan.excelpay.ui.activity.LoginActivity;
import com.jalvivan.excelpay.ui.activity.LongPictureActivity;
import com.jalvivan.excelpay.ui.activity.MainActivity;
import com.jalvivan.excelpay.ui.activity.NotLoginActivity;
import com.jalvivan.excelpay.ui.activity.SignInToClockInActivity;
import com.jalvivan.excelpay.ui.activity.SplashActivity;
import com.jalvivan.excelpay.ui.activity.VideoDetailsActivity;
import com.jalvivan.excelpay.ui.activity.VipActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tiles and rows, with the check-in and long picture screens they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeTilesTest extends HomeSupport {

    private static final int[] TILES = {R.id.ll_jcdq, R.id.ll_gs, R.id.ll_sjts, R.id.ll_tbyl, R.id.ll_bgzdh,
            R.id.ll_veb, R.id.ll_sjyz, R.id.ll_srtjgs, R.id.ll_ck};
    /** The course each tile opens: courses of type 1, 2, 3 in the server's order. */
    private static final String[] COURSES = {"c11", "c12", "c22", "c21", "c23", "c32", "c31", "c33", "c34"};

    private ActivityController<MainActivity> mainController;

    @After
    public void closeMain() {
        if (mainController != null) {
            mainController.pause().stop().destroy();
        }
    }

    /** Logged out: course tiles and rows lead to login first (tapping a course is the harmless mistake). */
    @Test
    public void loggedOutTilesLeadToLogin() {
        MainActivity main = startHome();
        for (int tile : TILES) {
            click(main, tile);
            started(main, LoginActivity.class);
        }
        click(main, R.id.ll_wdl);
        started(main, LoginActivity.class);
        tapRow(main.findViewById(R.id.grid_view), 0);
        NotLoginActivity notLogin = follow(main, NotLoginActivity.class);
        click(notLogin, R.id.btn_go_login);
        started(notLogin, LoginActivity.class);
        click(main, R.id.img_kcgm);
        started(main, NotLoginActivity.class);
        click(main, R.id.img_kclx); // the practice screen checks the login itself
        started(main, CoursePracticeActivity.class);
    }

    /** Logged in: each tile opens its course's catalogue; a recommended lesson its video page. */
    @Test
    public void loggedInTilesOpenCourses() {
        MainActivity main = startHome();
        logIn(main, R.id.btn_login_wechat);
        for (int i = 0; i < TILES.length; i++) {
            click(main, TILES[i]);
            assertEquals(COURSES[i], started(main, CourseCatalogueActivity.class).getStringExtra("resId"));
        }
        click(main, R.id.ll_sjts); // the tile opens the course its label names
        assertEquals("数据透视表实战", started(main, CourseCatalogueActivity.class).getStringExtra("title"));
        tapRow(main.findViewById(R.id.grid_view), 0);
        Intent video = started(main, VideoDetailsActivity.class);
        assertEquals("c11-1-1", video.getStringExtra("resId"));
        assertEquals("c11-1", video.getStringExtra("parentId"));
        click(main, R.id.img_kcgm); // paying is on
        started(main, VipActivity.class);
    }

    /** The practice tile: open for a valid membership or a bought course, else the membership dialog. */
    @Test
    public void practiceTileFollowsMembership() {
        server.setAppSetting("versionName", "2.2.0"); // up to date: no update dialog in the way
        MainActivity main = startHomeKeepingController();
        logIn(main, R.id.btn_login_qq);
        assertEquals("", stored("level", "")); // no membership, nothing bought
        click(main, R.id.img_kclx);
        Dialog vip = shownDialog();
        assertNotNull(vip);
        click(vip.findViewById(R.id.img_ljgm));
        started(main, VipActivity.class);
        assertFalse(vip.isShowing());

        sp().putValue("level", "1"); // membership as an account answer stores it, then expired
        sp().putValue("dueTime", "2020-01-01 00:00:00");
        mainController.pause().resume();
        click(main, R.id.img_kclx);
        assertTrue(shownDialog() != null && shownDialog() != vip);
        shownDialog().dismiss();

        sp().putValue("dueTime", "2099-01-01 00:00:00");
        mainController.pause().resume();
        click(main, R.id.img_kclx);
        started(main, CoursePracticeActivity.class);
        assertNull(shownDialog());

        sp().putValue("level", "");
        sp().putValue("isGmKc", true);
        mainController.pause().resume();
        click(main, R.id.img_kclx);
        started(main, CoursePracticeActivity.class);
    }

    /** Check-in, banner and related course open their screens; a second check-in the same day is refused. */
    @Test
    public void checkInBannerAndRelatedCourse() {
        MainActivity main = startHome();
        click(main, R.id.img_qd);
        SignInToClockInActivity signIn = follow(main, SignInToClockInActivity.class);
        TextView days = signIn.findViewById(R.id.tv_sign_days);
        click(signIn, R.id.btn_sign_in);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        click(signIn, R.id.btn_sign_in);
        assertEquals("今天已签到", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到 1 天", days.getText().toString());

        ListView related = main.findViewById(R.id.kctj_listView);
        waitFor("related courses", () -> related.getAdapter() != null);
        tapRow(related, 1);
        Intent details = started(main, CourseDetailsActivity.class);
        assertEquals("com.example.pptclass", details.getStringExtra("professional"));
        assertEquals("从零学做演示文稿", details.getStringExtra("name"));

        ViewGroup banner = main.findViewById(R.id.banner);
        waitFor("banner slides", () -> slide(banner) != null);
        click(slide(banner));
        LongPictureActivity picture = follow(main, LongPictureActivity.class);
        click(picture, R.id.btn_long_picture_buy);
        assertEquals(VipActivity.CLASS_TYPE_BANNER,
                started(picture, VipActivity.class).getStringExtra(VipActivity.CLASS_TYPE));
    }

    /** Like startHome, but keeps the main screen's controller so it can be paused and resumed. */
    private MainActivity startHomeKeepingController() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        waitFor("splash", splash::isFinishing);
        mainController = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        MainActivity main = mainController.get();
        GridView grid = main.findViewById(R.id.grid_view);
        waitFor("recommended courses", () -> grid.getAdapter() != null);
        return main;
    }

    /** The banner's first slide (an image in its pager), once shown. */
    private static android.view.View slide(ViewGroup banner) {
        ViewGroup pager = (ViewGroup) banner.getChildAt(0); // the slides' ViewPager
        return pager.getChildCount() > 0 ? pager.getChildAt(0) : null;
    }
}
