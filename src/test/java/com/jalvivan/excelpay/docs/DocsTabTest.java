/*
 * Drives the documents tab as a whole: behaviour when logged out, listing and starring across the
 * Recent and Starred pages, paging and refresh, rebuilding the activity, an expired session,
 * uploads through the content picker and the tab's new-workbook button. The test server is seeded
 * per user, and results are checked both on screen (row texts, icons, star state) and in
 * server.documents. Pages are found among the tab's child fragments with page() and switched by
 * tapping the tab strip, and several checks depend on a page reloading when it is selected. pick()
 * and icon() wrap the picker request and the drawable resource a row shows.
 */
package com.jalvivan.excelpay.docs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.adapter.WpsItemAdapter;
import com.jalvivan.excelpay.bean.CollectWpsBean;
import com.jalvivan.excelpay.ui.activity.LoginActivity;
import com.jalvivan.excelpay.ui.activity.MainActivity;
import com.jalvivan.excelpay.ui.activity.WPSLookActivity;
import com.jalvivan.excelpay.ui.activity.WPSNewActivity;
import com.jalvivan.excelpay.ui.fragment.RecentlyFragment;
import com.jalvivan.excelpay.ui.fragment.StartLabelFragment;
import com.jalvivan.excelpay.ui.fragment.TableFragment;
import com.jalvivan.excelpay.utils.MySharedPreferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The documents tab. */
@RunWith(RobolectricTestRunner.class)
public class DocsTabTest extends DocsTestBase {

    @Test
    public void loggedOutTabSaysSoAndTheLoginItsNewButtonAsksForReachesThePages() {
        // Logged out, the tab shows a toast, and the new button on Recent leads to LoginActivity.
        // Once logged in, the Starred page's new button works without a second login.
        MainActivity main = main();
        TableFragment tab = openTab(main);
        assertEquals("尚未登录，请先完成登录！", toast());
        click(page(tab, RecentlyFragment.class).getView().findViewById(R.id.iv_news_wps));
        LoginActivity login = follow(main, LoginActivity.class);
        click(login.findViewById(R.id.btn_login_wechat));
        waitFor("login", login::isFinishing);
        // The user id is read from the "Shared" preferences after login, as the login() helper
        // does.
        String user = (String) new MySharedPreferences(main, "Shared").getValue("userId", "");

        // the Starred page takes the login up when it is shown
        selectPage(tab, 1);
        click(page(tab, StartLabelFragment.class).getView().findViewById(R.id.iv_news_wps));
        // The name of the created document confirms that the word entry made a .docx for this
        // user.
        click(dialog().findViewById(R.id.fl_word));
        WPSNewActivity editor = follow(main, WPSNewActivity.class);
        waitFor("editor page", () -> loaded(editor) != null);
        assertEquals("新建文档.docx", server.documents(user).get(0).get("name"));
    }

    @Test
    public void recentAndStarredPagesListTheUsersFilesAndReloadOnPageChange() {
        String user = login();
        // The sizes are 3 KiB and 2 MiB. The other user's file must not be listed, which
        // rows(recent, 2) proves by waiting for exactly two rows.
        String report = server.addDocument(user, "report.xlsx", new byte[3 * 1024]);
        server.addDocument(user, "notes.docx", new byte[2 * 1024 * 1024]);
        server.addDocument("someone else", "theirs.pptx", new byte[10]);
        TableFragment tab = openTab(main());
        View recent = page(tab, RecentlyFragment.class).getView();
        RecyclerView rv = rows(recent, 2);
        List<String> texts = visibleTexts(row(rv, 0));
        assertEquals("notes.docx", texts.get(0));
        // The second text must look like a date and time to the minute; the assertion message
        // shows the actual text.
        assertTrue(texts.get(1), texts.get(1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // 2 * 1024 * 1024 bytes is shown as "2M".
        assertEquals("2M", texts.get(2));
        // The icon follows the extension: .docx gives ic_word and .xlsx gives ic_excel.
        assertEquals(R.mipmap.ic_word, icon(row(rv, 0)));
        assertEquals(R.mipmap.ic_excel, icon(row(rv, 1)));
        assertFalse(row(rv, 1).findViewById(R.id.iv_star).isSelected());

        // star report.xlsx on the Recent page
        click(row(rv, 1).findViewById(R.id.iv_star));
        waitToast("添加收藏成功");
        // The server stores the star flag as the string "1".
        assertEquals("1", doc(user, report).get("isfav"));
        assertTrue(rows(recent, 2).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_star).isSelected());

        // the Starred page loaded (empty) with the tab; showing it reloads it
        View starred = page(tab, StartLabelFragment.class).getView();
        // The Starred page loaded together with the tab, before the star was set, so its list is
        // still empty.
        assertEquals(0, ((RecyclerView) starred.findViewById(R.id.rv_list_wps)).getAdapter().getItemCount());
        selectPage(tab, 1);
        RecyclerView srv = rows(starred, 1);
        assertEquals("report.xlsx", visibleTexts(row(srv, 0)).get(0));

        // unstarring there drops the row; back on Recent the star shows off again
        click(row(srv, 0).findViewById(R.id.iv_star));
        waitToast("取消收藏成功");
        // Waiting for zero rows shows that the unstarred row was dropped.
        rows(starred, 0);
        assertEquals("0", doc(user, report).get("isfav"));
        selectPage(tab, 0);
        waitFor("recent reloaded", () -> !rows(recent, 2).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.iv_star).isSelected());
    }

    /** Both pages refresh and load their next page; made again (rotation), the tab reloads the pages it restored. */
    @Test
    public void pagesRefreshLoadTheNextPageAndSwitchAfterRecreate() {
        // Twelve starred documents give each page more than one page of 10 rows.
        String user = login();
        for (int i = 1; i <= 12; i++) {
            CollectWpsBean star = new CollectWpsBean();
            star.setParam(new CollectWpsBean.ParamBean());
            star.getParam().setUser_id(user);
            star.getParam().setId(server.addDocument(user, "t" + i + ".xlsx", new byte[1]));
            // Documents are starred through the API directly; blockingFirst waits for each call to
            // finish before the next document is added.
            api().collectWps(star).blockingFirst();
        }
        // The activity is built with an ActivityController so that recreate() can be called later;
        // unlike main(), no permission request is answered here.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TableFragment tab = openTab(controller.get());
        for (int p = 0; p < 2; p++) {
            selectPage(tab, p);
            View page = (p == 0 ? page(tab, RecentlyFragment.class) : page(tab, StartLabelFragment.class)).getView();
            RecyclerView rv = page.findViewById(R.id.rv_list_wps);
            SmartRefreshLayout refresh = page.findViewById(R.id.smartRefresh);
            // Besides 10 rows, the wait requires server.quietFor(300) before paging is triggered.
            waitFor("page 1 of " + p, () -> rv.getAdapter().getItemCount() == 10 && server.quietFor(300));
            assertTrue(refresh.autoLoadMore());
            // Twelve documents in pages of 10 leave 2 for page 2, so appending gives 12.
            waitFor("page 2 appended", () -> rv.getAdapter().getItemCount() == 12 && !refresh.isLoading());
            assertTrue(refresh.autoRefresh());
            // A refresh replaces the list with page 1 instead of appending to it, so the count
            // drops back to 10.
            waitFor("page 1 again", () -> rv.getAdapter().getItemCount() == 10 && !refresh.isRefreshing());
        }

        // After recreate(), the tab and its pages are taken again from the new activity. Selecting
        // the restored Recent page must reload it, which shows new.xlsx at position 0.
        controller.recreate();
        tab = openTab(controller.get());
        RecyclerView restored = page(tab, RecentlyFragment.class).getView().findViewById(R.id.rv_list_wps);
        server.addDocument(user, "new.xlsx", new byte[1]);
        selectPage(tab, 0);
        // While the adapter is empty the lambda yields null, so the wait keeps polling instead of
        // failing on get(0).
        waitFor("the restored Recent page reloaded", () -> "new.xlsx".equals(restored.getAdapter().getItemCount() > 0
                ? ((WpsItemAdapter) restored.getAdapter()).getData().get(0).getName() : null));

        // The session has run out: the refused list leaves the Starred page empty.
        new MySharedPreferences(controller.get(), "Shared").putValue("token", "expired");
        // With the token set to an expired value, selecting Starred reloads it, the server refuses
        // the request and the list must end with zero rows.
        selectPage(tab, 1);
        rows(page(tab, StartLabelFragment.class).getView(), 0);
        // The controller is taken through pause, stop and destroy.
        controller.pause().stop().destroy();
    }

    @Test
    public void uploadSendsThePickedFileThenOffersToOpenItOnline() {
        // A cancelled picker shows a toast and uploads nothing. A picked content Uri is read,
        // uploaded under its last path segment with its byte count as size, and the dialog's
        // positive button opens it in the viewer.
        String user = login();
        MainActivity main = main();
        TableFragment tab = openTab(main);
        // backing out of the picker: no data, nothing uploaded
        shadowOf(main).receiveResult(pick(main, tab), Activity.RESULT_CANCELED, null);
        assertEquals("数据为空", toast());
        assertTrue(server.documents(user).isEmpty());

        Intent pick = pick(main, tab);
        Uri picked = Uri.parse("content://com.example.files/budget.xlsx");
        byte[] bytes = "budget figures".getBytes();
        // The Robolectric resolver returns these bytes when the app opens the picked Uri.
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(bytes));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor("open-online dialog", () -> dialog() instanceof AlertDialog && dialog().isShowing());
        Map<String, Object> doc = server.documents(user).get(0);
        assertEquals("budget.xlsx", doc.get("name"));
        // "budget figures" is 14 bytes, so the server must record size 14.
        assertEquals(bytes.length, doc.get("size"));

        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        WPSLookActivity look = follow(main, WPSLookActivity.class);
        // An uploaded file opens at "files/" plus id and name, not at the "wps/view/" URL used for
        // rows.
        assertEquals(server.baseUrl() + "files/" + doc.get("id") + "/budget.xlsx", loaded(look));
    }

    @Test
    public void newDocumentOpensTheEditorOfANewWorkbook() {
        String user = login();
        MainActivity main = main();
        // bt_new sits on the tab's own view, not on a page, and creates a workbook named with
        // .xlsx.
        click(openTab(main).getView().findViewById(R.id.bt_new));
        WPSNewActivity editor = follow(main, WPSNewActivity.class);
        waitFor("editor page", () -> loaded(editor) != null);
        Map<String, Object> doc = server.documents(user).get(0);
        assertEquals("新建表格.xlsx", doc.get("name"));
        assertEquals(server.baseUrl() + "wps/edit/" + doc.get("id"), loaded(editor));
    }

    private static Intent pick(MainActivity main, TableFragment tab) {
        click(tab.getView().findViewById(R.id.bt_uploadload_wsp_list));
        // getNextStartedActivityForResult consumes the recorded request, so each call to pick()
        // sees the request its own tap made.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        return pick;
    }

    private static int icon(View row) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so icon checks can
        // compare R.mipmap ids.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_file_type)).getDrawable()).getCreatedFromResId();
    }
}
