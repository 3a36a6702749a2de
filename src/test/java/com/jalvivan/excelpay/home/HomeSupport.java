package com.jalvivan.excelpay.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.jalvivan.excelpay.AppTestBase;
import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.ui.activity.LoginActivity;
import com.jalvivan.excelpay.ui.activity.MainActivity;
import com.jalvivan.excelpay.utils.MySharedPreferences;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the home, login, settings and mine tests: clicks, started screens, stored values. */
abstract class HomeSupport extends AppTestBase {

    static MySharedPreferences sp() {
        return new MySharedPreferences(RuntimeEnvironment.getApplication(), "Shared");
    }

    static Object stored(String key, Object def) {
        return sp().getValue(key, def);
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps row position of a list or grid, the way the user's finger does. */
    static void tapRow(AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What was started next (Robolectric keeps one list for the app; each call takes one off),
     * passing over the home tab's permission request.
     */
    static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        return next;
    }

    /** The screen the activity (or one of its fragments) started last; checks its class. */
    static Intent started(Activity from, Class<?> cls) {
        Intent next = started(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The fragment the main screen shows now. */
    static Fragment shownTab(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_container && !f.isHidden()) {
                shown = f;
            }
        }
        return shown;
    }

    static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Starts the app and waits until the home tab has logged in and shows its courses. */
    MainActivity startHome() {
        MainActivity main = startApp();
        AdapterView<?> grid = main.findViewById(R.id.grid_view);
        waitFor("recommended courses", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return main;
    }

    /** Home's "免密登录" -> LoginActivity -> the WeChat or QQ button; back on the main screen. */
    void logIn(MainActivity main, int button) {
        click(main, R.id.tv_msdl);
        LoginActivity login = follow(main, LoginActivity.class);
        click(login, button);
        waitFor("login to finish", login::isFinishing);
    }
}
