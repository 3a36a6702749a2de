/*
 * Checks the launch path end to end: the launcher leads to the main screen, the home tab is the
 * visible fragment, and its grid fills from the stub server.
 */
package com.jalvivan.excelpay;

import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.jalvivan.excelpay.ui.activity.MainActivity;
import com.jalvivan.excelpay.ui.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    /** The launcher opens the main screen with the home tab, which fills from the server. */
    @Test
    public void launcherOpensMainWithHomeTab() {
        MainActivity main = startApp();
        Fragment shown = null;
        // Keeps the last visible fragment, so a missing or other visible fragment fails the
        // instanceof check below.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown = f;
            }
        }
        assertTrue(shown instanceof HomeFragment);
        GridView grid = main.findViewById(R.id.grid_view);
        waitFor("recommended courses", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
    }
}
