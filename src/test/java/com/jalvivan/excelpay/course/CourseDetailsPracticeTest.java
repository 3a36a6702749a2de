package com.jalvivan.excelpay.course;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.ui.activity.*;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.IOException;
import java.net.*;
import java.util.*;
import java.util.zip.ZipFile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailsPracticeTest extends CourseTestBase {

    /**
     * The order matters: assertArrayEquals compares it with the order the practice screen
     * requested.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The default ProxySelector is JVM-wide. It is saved here so restoreProxies can put it back;
     * otherwise later tests in the same JVM would keep the routing.
     */
    private ProxySelector systemProxies;
    /** Where the app's practice file host (downloads.example) is reached; the stub server by default. */
    private volatile int fileHostPort;

    @Before
    public void routeFileHost() {
        // By default the file host is the stub server's own port. The failure step swaps in
        // another port and sets this back afterwards.
        fileHostPort = URI.create(server.baseUrl()).getPort();
        systemProxies = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // fileHostPort is read on each lookup, so a port change applies to the next
                // connection without reinstalling the selector.
                return Collections.singletonList("downloads.example".equals(uri.getHost())
                        ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", fileHostPort)) : Proxy.NO_PROXY);
            }

            // Connection failures are not reported back, so they reach the app's download code as
            // errors.
            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
    }

    @After
    public void restoreProxies() {
        ProxySelector.setDefault(systemProxies);
    }

    /** A related course shows its picture; "learn now" opens the first installed market. */
    @Test
    public void relatedCourseOpensDetailsAndLearnNowOpensFirstMarket() {
        MainActivity main = startHome();
        ListView related = main.findViewById(R.id.kctj_listView);
        waitFor("related courses", () -> related.getAdapter() != null && related.getAdapter().getCount() > 0);
        // Taps the first related course, giving the click the row view the adapter builds for
        // position 0.
        related.performItemClick(related.getAdapter().getView(0, null, related), 0, 0);
        CourseDetailsActivity details = follow(main, CourseDetailsActivity.class);
        assertEquals("专注 Word 排版的课程应用", text(details, R.id.title_bar_title));
        assertNotNull(((ImageView) details.findViewById(R.id.img_tp)).getDrawable());

        // With no market app installed, the tap starts nothing and only shows a toast.
        assertNull(startedBy(details, R.id.tv_ljxx));
        assertEquals("手机暂无应用商店", toast());

        install("com.android.vending");
        install("com.xiaomi.market");
        Intent market = startedBy(details, R.id.tv_ljxx);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.wordclass", market.getDataString());
        assertEquals("com.xiaomi.market", market.getPackage());
    }

    /** The practice screen asks for storage, needs a login, and sends a non-member to buy. */
    @Test
    public void practiceNeedsLoginStorageAndMembership() {
        MainActivity main = startHome();
        // Opening the practice screen requests both storage permissions at once.
        click(main.findViewById(R.id.img_kclx));
        CoursePracticeActivity practice = follow(main, CoursePracticeActivity.class);
        assertArrayEquals(STORAGE, shadowOf(practice).getLastRequestedPermission().requestedPermissions);
        // While logged out, the download tap leads to the not-logged-in screen.
        click(practice.findViewById(R.id.tv_ljxz));
        logInFrom(practice);

        // A denied answer must show no new dialog, so the count is taken first.
        int dialogs = ShadowDialog.getShownDialogs().size();
        answerStorage(practice, PackageManager.PERMISSION_DENIED);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // Once granted, a non-member gets the VIP dialog. Its buy button closes the dialog and
        // starts VipActivity.
        answerStorage(practice, PackageManager.PERMISSION_GRANTED);
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing());
        click(vip.findViewById(R.id.img_ljgm));
        assertFalse(vip.isShowing());
        assertEquals(VipActivity.class.getName(), shadowOf(practice).getNextStartedActivity().getComponent().getClassName());
    }

    /** A member downloads the archive with a progress dialog; a failure and back are handled. */
    @Test
    public void memberDownloadsArchiveWithProgressAndBackCancels() throws Exception {
        MainActivity main = startHome();
        logInAtHome(main);
        // A membership is bought for the logged-in user. The second login reloads the account so
        // the screen sees it, and a fresh home screen is started.
        buy("MEMB-365", 9800);
        logInAtHome(main);
        main = startHome();
        click(main.findViewById(R.id.img_kclx));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        // The external root reports 1 << 20 blocks in total, with 1 << 18 free and 1 << 18
        // available.
        ShadowStatFs.registerStats(root, 1 << 20, 1 << 18, 1 << 18);
        File archive = new File(root, "课程配套练习题资料.zip");
        CoursePracticeActivity practice = follow(main, CoursePracticeActivity.class);

        ProgressDialog progress = download(practice);
        waitFor("download", () -> !progress.isShowing());
        assertEquals("课程配套练习题资料已下载到手机存储根目录！", toast());
        // A completed download leaves the dialog at 100. The archive it wrote opens as a zip with
        // 3 entries.
        assertEquals(100, progress.getProgress());
        try (ZipFile zip = new ZipFile(archive)) {
            assertEquals(3, zip.size());
        }

        // Port 0 lets the system pick a free port. Every request gets 503 with no body (length
        // -1).
        HttpServer unavailable = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        unavailable.createContext("/", ex -> ex.sendResponseHeaders(503, -1));
        unavailable.start();
        // From here on, downloads.example resolves to the failing server.
        fileHostPort = unavailable.getAddress().getPort();
        click(practice.findViewById(R.id.tv_ljxz));
        ProgressDialog failed = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Each download shows a new ProgressDialog, so the latest dialog is not the finished one.
        assertNotSame(progress, failed);
        // The failure is reported asynchronously, so the toast is polled.
        waitFor("failure", () -> "下载失败, 请重新下载！".equals(toast()));
        assertFalse(failed.isShowing());
        unavailable.stop(0);
        // Stop the failing server and send the file host back to the stub server for the cancel
        // step.
        fileHostPort = URI.create(server.baseUrl()).getPort();

        // The earlier archive is removed, so the final check shows that a cancelled download
        // leaves no file behind.
        assertTrue(archive.delete());
        ProgressDialog cancelled = download(practice);
        cancelled.onBackPressed(); // the showing dialog takes the back key
        waitFor("cancel", () -> "取消下载".equals(toast()));
        assertFalse(cancelled.isShowing());
        // Cancelling also finishes the practice screen.
        assertTrue(practice.isFinishing());
        assertFalse(archive.exists());
    }

    /** Taps download; the user answers the storage prompt. */
    private static void answerStorage(CoursePracticeActivity practice, int answer) {
        click(practice.findViewById(R.id.tv_ljxz));
        // Request code 0, with the same answer for both permissions.
        practice.onRequestPermissionsResult(0, STORAGE, new int[]{answer, answer});
        idle();
    }

    /** What a tap on the view starts (screens started before it are skipped). */
    private static Intent startedBy(CourseDetailsActivity details, int id) {
        // Drains every intent already started, so the one returned belongs to this tap alone.
        while (shadowOf(details).getNextStartedActivity() != null) {
            idle();
        }
        click(details.findViewById(id));
        return shadowOf(details).getNextStartedActivity();
    }

    private ProgressDialog download(CoursePracticeActivity practice) {
        click(practice.findViewById(R.id.tv_ljxz));
        // The download tap is expected to have shown a ProgressDialog as the latest dialog.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Login from the home screen's button; it also loads the account. */
    private void logInAtHome(MainActivity main) {
        click(main.findViewById(R.id.tv_msdl));
        logIn(follow(main, LoginActivity.class));
    }
}
