package com.jalvivan.excelpay.docs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalvivan.excelpay.AppTestBase;
import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.ui.activity.LoginActivity;
import com.jalvivan.excelpay.ui.activity.MainActivity;
import com.jalvivan.excelpay.ui.fragment.TableFragment;
import com.jalvivan.excelpay.utils.MySharedPreferences;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Log-in, the documents tab and its rows, shared by the document tests. */
abstract class DocsTestBase extends AppTestBase {

    /** Logs in through LoginActivity (WeChat stand-in); returns the user id the app keeps. */
    protected String login() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.btn_login_wechat).performClick();
        waitFor("login", login::isFinishing);
        return (String) new MySharedPreferences(login, "Shared").getValue("userId", "");
    }

    /**
     * Starts the app; once the home tab has asked for storage (after its own login answer), the
     * user declines it.
     */
    protected MainActivity main() {
        MainActivity main = startApp();
        waitFor("home tab's storage request", () -> shadowOf(main).getLastRequestedPermission() != null);
        answerPermissions(main, PackageManager.PERMISSION_DENIED);
        return main;
    }

    /** Answers the screen's pending permission request as the system does. */
    protected static void answerPermissions(Activity a, int result) {
        Intent req = shadowOf(a).getNextStartedActivityForResult().intent;
        started(a);
        String[] names = req.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(a.getApplication()).grantPermissions(names);
        }
        shadowOf(a).receiveResult(req, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drains the activities the screen has started since the last call, oldest first. */
    protected static List<Intent> started(Activity a) {
        List<Intent> out = new ArrayList<>();
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
                out.add(0, i);
            }
        }
        return out;
    }

    /** Taps the documents tab. */
    protected TableFragment openTab(MainActivity main) {
        click(main.findViewById(R.id.l_table));
        return (TableFragment) main.getSupportFragmentManager().findFragmentByTag(TableFragment.class.getName());
    }

    /** The tab page of that class (RecentlyFragment or StartLabelFragment). */
    protected static <F extends Fragment> F page(TableFragment tab, Class<F> cls) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /** Taps the tab strip's page title. */
    protected static void selectPage(TableFragment tab, int i) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) tab.getView().findViewById(R.id.tab_layout)).getChildAt(0);
        click(strip.getChildAt(i));
    }

    /** Waits until the list under root shows n rows and lays them out. */
    protected static RecyclerView rows(View root, int n) {
        RecyclerView rv = root.findViewById(R.id.rv_list_wps);
        waitFor(n + " rows", () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            return rv.getAdapter().getItemCount() == n && rv.getChildCount() == n;
        });
        return rv;
    }

    protected static View row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    /** The URL the screen's WebView was last asked to load. */
    protected static String loaded(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.urlView)).getLastLoadedUrl();
    }

    protected Map<String, Object> doc(String user, String id) {
        for (Map<String, Object> d : server.documents(user)) {
            if (id.equals(d.get("id"))) {
                return d;
            }
        }
        return null;
    }
}
