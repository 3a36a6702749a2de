package com.jalvivan.excelpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvivan.excelpay.constant.Constants;
import com.jalvivan.excelpay.http.RetrofitUtils;
import com.jalvivan.excelpay.service.ApiService;
import com.jalvivan.excelpay.ui.activity.MainActivity;
import com.jalvivan.excelpay.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the stub backend on 127.0.0.1 for each test and points the app at it; starts the app the
 * way its users do, from the launcher screen.
 */
public abstract class AppTestBase {

    protected StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        server = StubServer.start();
        Constants.BASE_URL = server.baseUrl();
    }

    @After
    public void stopServer() {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the test
            }
        }
        server.stop();
    }

    /** Idles the main looper until the condition holds; answers arrive from the I/O threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /**
     * Opens the activity of that class which the given one starts (now or once an answer comes),
     * passing over other starts such as the home tab's permission request.
     */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " started from " + from.getClass().getSimpleName(), () -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return launch(cls, found[0]);
    }

    /**
     * Starts the launcher screen, follows it to the main screen and waits until the home tab's
     * start-up requests are answered.
     */
    protected MainActivity startApp() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        waitFor("splash to open the main screen", splash::isFinishing);
        MainActivity main = follow(splash, MainActivity.class);
        waitFor("the home tab to settle", () -> server.quietFor(300));
        return main;
    }

    /** A tap, then the main looper runs what it posted (ButterKnife's debounce takes the next tap). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The app's own API client, for test data and for checking what the server recorded. */
    protected static ApiService api() {
        return RetrofitUtils.getInstance().create(ApiService.class);
    }

    protected static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
