package com.jalvivan.excelpay;

import android.widget.GridView;
import android.widget.ListAdapter;

import com.jalvivan.excelpay.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The start command (README): starts the stub backend and the app from its launcher screen under
 * Robolectric, waits for the home tab to fill, and prints what the main screen shows. Not part of
 * the test run: the pom leaves it out unless it is named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        MainActivity main = startApp();
        GridView grid = main.findViewById(R.id.grid_view);
        waitFor("the home tab to fill", () -> {
            ListAdapter adapter = grid.getAdapter();
            return adapter != null && adapter.getCount() > 0;
        });
        System.out.println("=== " + main.getClass().getSimpleName() + " shows:");
        for (String text : visibleTexts(main.getWindow().getDecorView())) {
            System.out.println(text);
        }
        assertTrue(main.findViewById(R.id.fragment_container).isShown());
    }
}
