/*
 * Tests the two stand-alone document screens: WPSListActivity, reached from the tab's list button
 * or from WpsActivity, and WpsActivity with its new, list and upload buttons. The file list shows
 * only the user's .xlsx and .xls files, newest first. A tap opens a file in the viewer, and a long
 * press offers a menu whose first item reports the download URL and whose second deletes. The list
 * pages in tens and reloads page 1 on refresh, like the tab's pages, and the upload path matches
 * the tab's. The helpers from DocsTestBase provide login, waiting and the row lookups.
 */
package com.jalvivan.excelpay.docs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.ui.activity.MainActivity;
import com.jalvivan.excelpay.ui.activity.WPSListActivity;
import com.jalvivan.excelpay.ui.activity.WPSLookActivity;
import com.jalvivan.excelpay.ui.activity.WPSNewActivity;
import com.jalvivan.excelpay.ui.activity.WpsActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stand-alone document screens, WPSListActivity and WpsActivity. */
@RunWith(RobolectricTestRunner.class)
public class WpsScreensTest extends DocsTestBase {

    @Test
    public void fileListShowsTheUsersWorkbooksTapOpensLongPressDownloadsOrDeletes() {
        String user = login();
        String a = server.addDocument(user, "a.xlsx", new byte[1]);
        server.addDocument(user, "b.docx", new byte[1]);
        String c = server.addDocument(user, "c.xls", new byte[1]);
        MainActivity main = main();
        click(openTab(main).getView().findViewById(R.id.bt_download_wsp_list));
        WPSListActivity list = follow(main, WPSListActivity.class);
        // This screen has no fragment, so its list is looked up under the window's decor view.
        RecyclerView rv = rows(list.getWindow().getDecorView(), 2);
        assertEquals("c.xls", visibleTexts(row(rv, 0)).get(0));
        assertEquals("a.xlsx", visibleTexts(row(rv, 1)).get(0));

        // Both the text area and the whole row open the viewer at "wps/view/" plus the row's id.
        click(row(rv, 1).findViewById(R.id.ll_text));
        assertEquals(server.baseUrl() + "wps/view/" + a, loaded(follow(list, WPSLookActivity.class)));
        click(row(rv, 0));
        assertEquals(server.baseUrl() + "wps/view/" + c, loaded(follow(list, WPSLookActivity.class)));

        assertTrue("the long press is consumed, so no tap follows it", row(rv, 0).performLongClick());
        ((AlertDialog) dialog()).getListView().performItemClick(null, 0, 0);
        // Menu item 0 shows a toast ending in the "files/" URL of c.xls.
        assertEquals("下载接口调用完成" + server.baseUrl() + "files/" + c + "/c.xls", toast());
        // Each menu use needs a fresh long press, since the choice closes the dialog.
        row(rv, 0).performLongClick();
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        // The wait ends once the server no longer holds c.xls; b.docx and a.xlsx remain, hence a
        // count of 2.
        waitFor("deleted", () -> doc(user, c) == null);
        assertEquals(2, server.documents(user).size());
        // The list reloads to one row, a.xlsx, because the .docx file is still left out.
        assertEquals("a.xlsx", visibleTexts(row(rows(list.getWindow().getDecorView(), 1), 0)).get(0));
    }

    @Test
    public void fileListRefreshesAndLoadsTheNextPage() {
        // Twelve files give page 1 with 10 rows and page 2 with 2. After new.xlsx is added, a
        // refresh shows 10 again, and loading more then gives 13.
        String user = login();
        for (int i = 1; i <= 12; i++) {
            server.addDocument(user, "t" + i + ".xlsx", new byte[1]);
        }
        MainActivity main = main();
        click(openTab(main).getView().findViewById(R.id.bt_download_wsp_list));
        WPSListActivity list = follow(main, WPSListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_list_wps);
        SmartRefreshLayout refresh = list.findViewById(R.id.smartRefresh);
        // As on the tab's pages, the wait also requires server.quietFor(300) before paging is
        // triggered.
        waitFor("page 1", () -> rv.getAdapter().getItemCount() == 10 && server.quietFor(300));

        assertTrue(refresh.autoLoadMore());
        waitFor("page 2 appended", () -> rv.getAdapter().getItemCount() == 12 && !refresh.isLoading());
        server.addDocument(user, "new.xlsx", new byte[1]);
        assertTrue(refresh.autoRefresh());
        // A refresh discards the appended page, so the count returns to 10, not 13.
        waitFor("page 1 again", () -> rv.getAdapter().getItemCount() == 10 && !refresh.isRefreshing());
        assertTrue(refresh.autoLoadMore());
        waitFor("page 2 again", () -> rv.getAdapter().getItemCount() == 13 && !refresh.isLoading());
    }

    @Test
    public void wpsScreenCreatesListsAndUploads() {
        // WpsActivity is launched directly, without MainActivity, so no storage request needs
        // answering.
        String user = login();
        WpsActivity wps = launch(WpsActivity.class, new Intent());
        click(wps.findViewById(R.id.bt_new));
        WPSNewActivity editor = follow(wps, WPSNewActivity.class);
        waitFor("editor page", () -> loaded(editor) != null);
        Map<String, Object> created = server.documents(user).get(0);
        assertEquals("新建表格.xlsx", created.get("name"));
        assertEquals(server.baseUrl() + "wps/edit/" + created.get("id"), loaded(editor));

        click(wps.findViewById(R.id.bt_download_wsp_list));
        WPSListActivity list = follow(wps, WPSListActivity.class);
        // The list opened from here shows the workbook just created as its only row.
        assertEquals("新建表格.xlsx", visibleTexts(row(rows(list.getWindow().getDecorView(), 1), 0)).get(0));

        click(wps.findViewById(R.id.bt_uploadload_wsp_list));
        Intent pick = shadowOf(wps).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // RESULT_OK with no data is treated like an empty pick: a toast appears and the screen
        // stays open.
        shadowOf(wps).receiveResult(pick, Activity.RESULT_OK, null);
        assertEquals("数据为空", toast());
        assertFalse(wps.isFinishing());

        click(wps.findViewById(R.id.bt_uploadload_wsp_list));
        pick = shadowOf(wps).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://com.example.files/memo.docx");
        shadowOf(wps.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("memo".getBytes()));
        // The picked Uri's bytes are served by the Robolectric resolver; the upload must take the
        // name memo.docx from the Uri.
        shadowOf(wps).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor("open-online dialog", () -> dialog() instanceof AlertDialog && dialog().isShowing());
        Map<String, Object> uploaded = server.documents(user).get(0);
        assertEquals("memo.docx", uploaded.get("name"));
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button opens the uploaded file at "files/" plus its id and name.
        assertEquals(server.baseUrl() + "files/" + uploaded.get("id") + "/memo.docx",
                loaded(follow(wps, WPSLookActivity.class)));
    }
}
