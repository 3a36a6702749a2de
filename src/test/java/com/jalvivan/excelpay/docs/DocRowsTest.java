/*
 * Drives the per-row controls of the documents tab's Recent and Starred lists against the test
 * server: opening a row in the viewer, renaming, deleting, sharing and creating new documents.
 * Each test logs in, seeds documents with server.addDocument and starts the app through main(),
 * which declines the home tab's storage request. It then opens the tab and acts on rows found with
 * rows() and row(). Results are checked both in the server's stored documents and in what the
 * screens loaded. The list loads and toasts arrive asynchronously, so each assertion comes after
 * the wait it depends on. starPage joins the two pages by starring the first Recent row before it
 * shows Starred.
 */
package com.jalvivan.excelpay.docs;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.ui.activity.MainActivity;
import com.jalvivan.excelpay.ui.activity.WPSLookActivity;
import com.jalvivan.excelpay.ui.activity.WPSNewActivity;
import com.jalvivan.excelpay.ui.fragment.RecentlyFragment;
import com.jalvivan.excelpay.ui.fragment.StartLabelFragment;
import com.jalvivan.excelpay.ui.fragment.TableFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The file rows of the documents tab. */
@RunWith(RobolectricTestRunner.class)
public class DocRowsTest extends DocsTestBase {

    /**
     * One document is opened from two different areas: the text area of its Recent row and the
     * picture area of its Starred row. Both must load the server base URL plus "wps/view/" plus
     * the id that addDocument returned.
     */
    @Test
    public void tappingARowOpensItsViewerPageOnBothPages() {
        String user = login();
        String id = server.addDocument(user, "plan.xlsx", new byte[10]);
        MainActivity main = main();
        TableFragment tab = openTab(main);
        // rows(..., 1) waits until exactly one row is both in the adapter and laid out, so
        // row(recent, 0) has a view holder to return.
        RecyclerView recent = rows(page(tab, RecentlyFragment.class).getView(), 1);
        click(row(recent, 0).findViewById(R.id.ll_text));
        WPSLookActivity look = follow(main, WPSLookActivity.class);
        assertEquals(server.baseUrl() + "wps/view/" + id, loaded(look));

        // The Starred page holds only the document just starred, at position 0.
        RecyclerView starred = starPage(tab, recent);
        click(row(starred, 0).findViewById(R.id.fl_picture));
        look = follow(main, WPSLookActivity.class);
        assertEquals(server.baseUrl() + "wps/view/" + id, loaded(look));
    }

    @Test
    public void renameRefusesAnEmptyNameAndRenamesTheRowItWasOpenedFrom() {
        // b.docx is added last and a.xlsx is expected at position 1, so the list shows the newest
        // document first.
        String user = login();
        String first = server.addDocument(user, "a.xlsx", new byte[1]);
        server.addDocument(user, "b.docx", new byte[1]);
        View recent = page(openTab(main()), RecentlyFragment.class).getView();
        click(row(rows(recent, 2), 1).findViewById(R.id.iv_more));
        // The sheet's title shows a.xlsx, the name of row 1, which proves the sheet belongs to the
        // row whose more-button opened it and not to row 0.
        assertEquals("a.xlsx", ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString());
        click(dialog().findViewById(R.id.fl_rename));
        Dialog rename = dialog();
        EditText name = rename.findViewById(R.id.et_filename);
        assertEquals("a.xlsx", name.getText().toString());

        // An empty name must be refused on the phone: a toast appears, the rename dialog stays
        // open and the server still holds the old name.
        name.setText("");
        click(rename.findViewById(R.id.bt_sure));
        assertEquals("文件名不能为空！", toast());
        assertTrue(rename.isShowing());
        assertEquals("a.xlsx", doc(user, first).get("name"));

        // After the rename succeeds, the test expects the renamed document at position 0 once the
        // list has reloaded.
        name.setText("budget.xlsx");
        click(rename.findViewById(R.id.bt_sure));
        waitToast("重命名成功！");
        assertEquals("budget.xlsx", doc(user, first).get("name"));
        // This is polled because the list reloads after the success toast, not together with it.
        waitFor("renamed row", () -> visibleTexts(row(rows(recent, 2), 0)).contains("budget.xlsx"));
    }

    @Test
    public void deleteFromTheSheetAndFromAStarredRowsLongPress() {
        // b.xlsx, the newest document at row 0, is deleted through the sheet; a.xlsx is then
        // starred and deleted through the Starred row's long-press menu.
        String user = login();
        server.addDocument(user, "a.xlsx", new byte[1]);
        server.addDocument(user, "b.xlsx", new byte[1]);
        TableFragment tab = openTab(main());
        View recent = page(tab, RecentlyFragment.class).getView();
        click(row(rows(recent, 2), 0).findViewById(R.id.iv_more));
        click(dialog().findViewById(R.id.fl_delete));
        // Waiting for one row doubles as the wait for the delete to reach the list, and only after
        // it is the server check meaningful.
        rows(recent, 1);
        assertEquals("a.xlsx", server.documents(user).get(0).get("name"));

        RecyclerView starred = starPage(tab, rows(recent, 1));
        assertTrue("the long press is consumed, so no tap follows it", row(starred, 0).performLongClick());
        AlertDialog choices = (AlertDialog) dialog();
        // Item 1 of the long-press choices is the one this test expects to delete. The Starred
        // list must then reach zero rows and the server must hold no documents.
        choices.getListView().performItemClick(null, 1, 1);
        rows(page(tab, StartLabelFragment.class).getView(), 0);
        assertTrue(server.documents(user).isEmpty());
    }

    @Test
    public void shareDownloadsTheFileOpensItByTypeAndSharesIt() throws Exception {
        // The first share needs storage: once it is granted, the file is downloaded and two
        // activities are started, a view intent and a chooser that wraps a send.
        String user = login();
        byte[] bytes = "cells".getBytes();
        server.addDocument(user, "plan.xlsx", bytes);
        MainActivity main = main();
        View recent = page(openTab(main), RecentlyFragment.class).getView();
        click(row(rows(recent, 1), 0).findViewById(R.id.iv_more));
        click(dialog().findViewById(R.id.fl_share));
        // storage is asked for; the download starts once it is granted
        answerPermissions(main, PackageManager.PERMISSION_GRANTED);
        waitToast("plan.xlsx已下载到手机存储根目录！");
        File file = new File(Environment.getExternalStorageDirectory(), "plan.xlsx");
        // The file written at the external storage root, under the document's name, must hold
        // exactly the seeded bytes.
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        List<Intent> started = started(main);
        // started() returns only what was started since its last call, oldest first, without
        // permission requests, so index 0 is the open intent and index 1 the chooser.
        assertEquals(2, started.size());
        Intent open = started.get(0);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("com.jalvivan.excelpay.fileprovider", open.getData().getAuthority());
        assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", open.getType());
        // The chooser carries the send intent in EXTRA_INTENT, and its stream must be the same
        // content Uri the open intent used.
        Intent share = started.get(1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(open.getData(), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // shared again: the file is there, so it opens at once
        click(row(rows(recent, 1), 0).findViewById(R.id.iv_more));
        click(dialog().findViewById(R.id.fl_share));
        started = started(main);
        // The file now exists, so this share starts only one activity, and it opens the same Uri
        // as before.
        assertEquals(1, started.size());
        assertEquals(open.getData(), started.get(0).getData());
    }

    @Test
    public void newDocumentEntriesOpenTheEditorOfTheChosenType() {
        // Two entries create documents: the page's new-document button and the row sheet's new
        // entry. Each must create the document on the server and open the editor at "wps/edit/"
        // plus its id.
        String user = login();
        server.addDocument(user, "a.xlsx", new byte[1]);
        MainActivity main = main();
        View recent = page(openTab(main), RecentlyFragment.class).getView();
        click(recent.findViewById(R.id.iv_news_wps));
        click(dialog().findViewById(R.id.fl_ppt));
        WPSNewActivity editor = follow(main, WPSNewActivity.class);
        // The editor's URL is polled because it is set only after the server has created the
        // document.
        waitFor("editor page", () -> loaded(editor) != null);
        // get(0) is the created document, not the seeded a.xlsx, because the server's document
        // list puts the newest first.
        assertEquals("新建演示.pptx", server.documents(user).get(0).get("name"));
        assertEquals(server.baseUrl() + "wps/edit/" + server.documents(user).get(0).get("id"), loaded(editor));

        // The sheet's new entry creates a Word document, as the .docx name proves.
        click(row(rows(recent, 1), 0).findViewById(R.id.iv_more));
        click(dialog().findViewById(R.id.ll_new));
        WPSNewActivity word = follow(main, WPSNewActivity.class);
        waitFor("editor page", () -> loaded(word) != null);
        assertEquals("新建文档.docx", server.documents(user).get(0).get("name"));
    }

    /** Stars the first Recent row, shows the Starred page and returns its one-row list. */
    private static RecyclerView starPage(TableFragment tab, RecyclerView recent) {
        click(row(recent, 0).findViewById(R.id.iv_star));
        // The success toast must appear before the page switch, so that the Starred page's reload
        // already sees the star.
        waitToast("添加收藏成功");
        // Page index 1 is the Starred page.
        selectPage(tab, 1);
        return rows(page(tab, StartLabelFragment.class).getView(), 1);
    }
}
