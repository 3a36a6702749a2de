/*
 * Helpers that walk through the course screens for the course tests. Each one finds views by id,
 * taps them, runs the main looper, and uses waitFor wherever an adapter fills from the server. The
 * helpers build on each other: openFirstCatalogue opens the first course, loggedInCatalogue adds a
 * login, and openLesson waits for a lesson's details. buy bypasses the screens: it places an order
 * through api() and marks it paid on the server.
 */
package com.jalvivan.excelpay.course;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalvivan.excelpay.AppTestBase;
import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.bean.AddPayOrderBean;
import com.jalvivan.excelpay.ui.activity.*;
import com.jalvivan.excelpay.ui.fragment.CategoryFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.util.*;

import static org.robolectric.Shadows.shadowOf;

/** Clicks through the course screens; shared by the course tests. */
abstract class CourseTestBase extends AppTestBase {

    /**
     * Runs every task queued on the main looper, so work posted by a click is done before the
     * caller asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers the package with the shadow PackageManager, so the app's checks for it find it.
     */
    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The launcher, then the home tab once it has logged in and filled (as a user waits for it). */
    MainActivity startHome() {
        MainActivity main = startApp();
        GridView grid = main.findViewById(R.id.grid_view);
        // The home grid is filled only after startup finishes, so callers get a home screen that
        // is ready.
        waitFor("home tab", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return main;
    }

    static CategoryFragment openCategory(MainActivity main) {
        click(main.findViewById(R.id.l_category));
        return (CategoryFragment) main.getSupportFragmentManager().findFragmentByTag(CategoryFragment.class.getName());
    }

    static ViewPager pager(CategoryFragment cat) {
        return cat.getView().findViewById(R.id.view_pager);
    }

    static void clickTab(CategoryFragment cat, int tab) {
        // The tab layout's first child holds one view per tab, and index tab picks the one to tap.
        click(((ViewGroup) ((ViewGroup) cat.getView().findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(tab));
    }

    static ListView list(CategoryFragment cat, int page) {
        // Reads the page fragment from the pager adapter and then its list, so the fragment's view
        // must already exist.
        return ((FragmentPagerAdapter) pager(cat).getAdapter()).getItem(page).getView().findViewById(R.id.listView);
    }

    /** The course rows of a page; waits for at least one when asked. */
    static List<String> rows(CategoryFragment cat, int page, boolean wait) {
        ListView lv = list(cat, page);
        if (wait) {
            // Only the first row is awaited. Each row is then built from the adapter with no
            // reused view, and its tv_name is read.
            waitFor("course rows of page " + page, () -> lv.getAdapter().getCount() > 0);
        }
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            out.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    static void clickRow(CategoryFragment cat, int page, int row) {
        ListView lv = list(cat, page);
        // Position and id are both the row index.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        idle();
    }

    /** Launcher, category tab, first course of the first page ("Excel 基础操作"). */
    CourseCatalogueActivity openFirstCatalogue() {
        MainActivity main = startHome();
        CategoryFragment cat = openCategory(main);
        rows(cat, 0, true);
        clickRow(cat, 0, 0);
        CourseCatalogueActivity cc = follow(main, CourseCatalogueActivity.class);
        ExpandableListView tree = cc.findViewById(R.id.listView);
        waitFor("chapters", () -> tree.getExpandableListAdapter().getGroupCount() > 0);
        return cc;
    }

    static void clickLesson(CourseCatalogueActivity cc, int group, int child) {
        ExpandableListView tree = cc.findViewById(R.id.listView);
        // Converts the (group, child) pair to a position in the flat list, counting each group
        // header and its expanded lessons. Group 1, child 1, after a group 0 with 5 lessons, is 1
        // + 5 + 1 + 1 = 8.
        int flat = tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // The click passes the item id the flat adapter reports for that position.
        tree.performItemClick(tree.getAdapter().getView(flat, null, tree), flat, tree.getAdapter().getItemId(flat));
        idle();
    }

    /** WeChat login from the not-logged-in screen that the given screen opened. */
    void logInFrom(Activity from) {
        // Starts from the not-logged-in screen that from opened, then follows it to the login
        // screen.
        NotLoginActivity notLogin = follow(from, NotLoginActivity.class);
        click(notLogin.findViewById(R.id.btn_go_login));
        logIn(follow(notLogin, LoginActivity.class));
    }

    static void logIn(LoginActivity login) {
        click(login.findViewById(R.id.btn_login_wechat));
        // The login screen finishes itself when the login completes, so that is the wait
        // condition.
        waitFor("login", login::isFinishing);
    }

    /** The first catalogue, with the user logged in through its first lesson. */
    CourseCatalogueActivity loggedInCatalogue() {
        CourseCatalogueActivity cc = openFirstCatalogue();
        // While logged out, the first lesson tap leads to the not-logged-in screen, and that path
        // performs the login.
        clickLesson(cc, 0, 0);
        logInFrom(cc);
        return cc;
    }

    VideoDetailsActivity openLesson(CourseCatalogueActivity cc, int group, int child) {
        clickLesson(cc, group, child);
        VideoDetailsActivity vd = follow(cc, VideoDetailsActivity.class);
        TextView name = vd.findViewById(R.id.tv_name);
        // The lesson name stays empty until the details arrive.
        waitFor("lesson details", () -> name.getText().length() > 0);
        return vd;
    }

    /** Test code only: orders one goods item for the logged-in user and marks it paid. */
    void buy(String productCode, int price) {
        // fastjson accepts the unquoted keys and single-quoted values. For example,
        // buy("MEMB-365", 9800) sets 9800 on both the order and its one goods item.
        AddPayOrderBean order = JSON.parseObject("{param:{recAccount:'6',amount:" + price
                + ",goodsList:[{productCode:'" + productCode + "',amount:" + price + "}]}}", AddPayOrderBean.class);
        // Waits for the order response, then has the server mark that order id as paid.
        server.markOrderPaid(api().addPayOrder(order).blockingFirst().getResult().getOrderId());
    }
}
