/*
 * Drives the account screens reached from the mine tab against the stub server, and every test
 * first logs in through the WeChat button. Most tests seed server data through the app's own API
 * client (stars, notes, watch time, shares), open a screen from the mine tab and act on it as a
 * user would. They then check both what the screen shows and what the server recorded, often by
 * reading it back through the same client. Loads and saves answer from I/O threads, so checks on
 * them go through waitFor, while refusals that only show a toast are checked at once.
 */
package com.jalvivan.excelpay.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvivan.excelpay.AppTestBase;
import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.bean.EnshrineBean;
import com.jalvivan.excelpay.bean.LearningTimeBean;
import com.jalvivan.excelpay.bean.NoteListBean;
import com.jalvivan.excelpay.bean.SaveNoteBean;
import com.jalvivan.excelpay.bean.ShareBean;
import com.jalvivan.excelpay.response.NoteListResponse;
import com.jalvivan.excelpay.ui.activity.HelpFeedbackActivity;
import com.jalvivan.excelpay.ui.activity.LoginActivity;
import com.jalvivan.excelpay.ui.activity.MainActivity;
import com.jalvivan.excelpay.ui.activity.MyCollectionActivity;
import com.jalvivan.excelpay.ui.activity.MyShareActivity;
import com.jalvivan.excelpay.ui.activity.NoteListActivity;
import com.jalvivan.excelpay.ui.activity.NoteToEditActivity;
import com.jalvivan.excelpay.ui.activity.VideoDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screens reached from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

    /**
     * Lesson ids as the server knows them; the tests expect the title 1.3 for L113, 1.2 for L112
     * and 2.1 for L221.
     */
    private static final String L113 = "c11-1-3";
    private static final String L112 = "c11-1-2";
    private static final String L221 = "c21-2-1";

    /**
     * Set by startAndLogin; openFromMine clicks on it, so each test logs in before opening any
     * account screen.
     */
    private MainActivity main;

    /** Launcher to the filled home tab, then the WeChat login from the mine tab; the mine tab stays shown. */
    private void startAndLogin() {
        main = startApp();
        // Besides the quiet server that startApp waits for, the home grid must have rows, so the
        // home tab's start-up work is done before the mine tab opens.
        GridView grid = main.findViewById(R.id.grid_view);
        waitFor("home tab", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        main.findViewById(R.id.l_mine).performClick();
        // Lets the tab switch posted by the click run before the mine tab's user entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_mine_user).performClick();
        LoginActivity login = follow(main, LoginActivity.class);
        login.findViewById(R.id.btn_login_wechat).performClick();
        // The login screen finishes itself once the login answer arrives; main keeps the mine tab
        // for the rest of the test.
        waitFor("login", login::isFinishing);
    }

    /**
     * Clicks an entry on the mine tab and returns the screen it starts; follow passes over any
     * other start main made in between.
     */
    private <T extends Activity> T openFromMine(int id, Class<T> cls) {
        main.findViewById(id).performClick();
        return follow(main, cls);
    }

    /**
     * Stars through the API rather than the UI, so the list under test opens on known data; a code
     * other than "0" fails here, before any screen is involved.
     */
    private static void star(String lessonId) {
        EnshrineBean b = new EnshrineBean();
        b.setParam(new EnshrineBean.EnshrineInfo(lessonId, 1));
        assertEquals("0", api().enshrine(b).blockingFirst().getCode());
    }

    /**
     * Saves through the API, so the list test starts from a note the server already holds.
     */
    private static void saveNote(String lessonId, String content) {
        SaveNoteBean b = new SaveNoteBean();
        b.setParam(new SaveNoteBean.SaveNoteInfo(lessonId, content));
        assertTrue(api().saveNote(b).blockingFirst().isSuccess());
    }

    /**
     * Reads the notes back from the server, so assertions check what was stored rather than what a
     * screen shows.
     */
    private static List<NoteListResponse.NoteListInfo> notes() {
        NoteListBean b = new NoteListBean();
        b.setParam(new NoteListBean.NoteListInfo(1, 100));
        return api().noteList(b).blockingFirst().getList();
    }

    /**
     * Reads the text of each attached row in screen order; rows the RecyclerView has not laid out
     * are not children and are not read.
     */
    private static List<String> rows(RecyclerView rv, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    /** Opens the row's lesson and waits until the details screen shows it. */
    private VideoDetailsActivity openLesson(Activity list, RecyclerView rv, int row) {
        rv.getChildAt(row).performClick();
        VideoDetailsActivity video = follow(list, VideoDetailsActivity.class);
        // The details screen fills from the server after it opens; an empty name means the answer
        // has not arrived yet.
        waitFor("lesson details", () -> text(video, R.id.tv_name).length() > 0);
        return video;
    }

    /** The star list opens the starred lesson; unstarring there answers 10 and the list reloads. */
    @Test
    public void starListOpensLessonAndReloadsAfterUnstar() {
        startAndLogin();
        // One star only, so the list must settle at exactly one row.
        star(L113);
        MyCollectionActivity stars = openFromMine(R.id.tv_mine_collection, MyCollectionActivity.class);
        RecyclerView rv = stars.findViewById(R.id.rv_collection);
        waitFor("star list", () -> rv.getChildCount() == 1);
        assertEquals(Collections.singletonList("1.3 快速录入数据"), rows(rv, R.id.tv_name));

        VideoDetailsActivity video = openLesson(stars, rv, 0);
        // Kept as the request whose result is handed back to the list below.
        Intent opened = video.getIntent();
        // The star list sets isScJr on the intent that opens the lesson.
        assertTrue(opened.getBooleanExtra("isScJr", false));
        assertEquals("1.3 快速录入数据", text(video, R.id.tv_name));
        // Tapping the star of a starred lesson unstars it: the server's count for it drops to 0
        // and the details screen sets result 10.
        video.findViewById(R.id.ll_sc).performClick();
        waitFor("unstar", () -> "取消收藏成功!".equals(toast()));
        assertEquals(0, server.starCount(L113));
        assertEquals(10, shadowOf(video).getResultCode());
        video.finish();

        // Robolectric does not return a finished screen's result to its starter, so the test
        // finishes the details screen and gives the list result 10 itself.
        shadowOf(stars).receiveResult(opened, 10, null);
        // Result 10 makes the list ask the server again; with no stars left it has no rows and
        // shows its empty view.
        waitFor("reloaded empty list", () -> rv.getChildCount() == 0
                && stars.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    /** Edit mode deletes the checked stars together; nothing checked is refused. */
    @Test
    public void deletesSeveralCheckedStars() {
        startAndLogin();
        // Starred in the order 1.3, 1.2, 2.1 and listed newest first, so rows 0, 1 and 2 hold
        // L221, L112 and L113.
        star(L113);
        star(L112);
        star(L221);
        MyCollectionActivity stars = openFromMine(R.id.tv_mine_collection, MyCollectionActivity.class);
        RecyclerView rv = stars.findViewById(R.id.rv_collection);
        waitFor("star list", () -> rv.getChildCount() == 3);
        assertEquals(Arrays.asList("2.1 配色与样式", "1.2 单元格与区域", "1.3 快速录入数据"), rows(rv, R.id.tv_name));

        TextView edit = stars.findViewById(R.id.title_bar_right);
        View delete = stars.findViewById(R.id.tv_delete);
        // Edit mode changes the title bar button's text and brings up the delete bar; deleting
        // with nothing checked only shows a toast, read at once.
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        delete.performClick();
        assertEquals("请选择要删除的课程", toast());

        // Row clicks toggle a check: row 1 is checked and unchecked again, leaving rows 0 and 2,
        // that is L221 and L113.
        rv.getChildAt(0).performClick();
        rv.getChildAt(1).performClick();
        rv.getChildAt(1).performClick(); // unchecked again
        rv.getChildAt(2).performClick();
        delete.performClick();
        // One delete removes both checked stars on the server and leaves L112 as the only row; the
        // screen then leaves edit mode and hides the delete bar.
        waitFor("list after delete", () -> rows(rv, R.id.tv_name).equals(Collections.singletonList("1.2 单元格与区域")));
        assertEquals(0, server.starCount(L221));
        assertEquals(0, server.starCount(L113));
        assertEquals(1, server.starCount(L112));
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.GONE, delete.getVisibility());
    }

    /** One screen, the list chosen by the entry: watch history or shared lessons; a row opens its lesson. */
    @Test
    public void historyAndSharesEachShowTheirList() {
        startAndLogin();
        // One watch record for L112 and one share for L221, so each list has a single, different
        // row and a mix-up between the two entries would show.
        LearningTimeBean watched = new LearningTimeBean();
        watched.setParam(new LearningTimeBean.LearningTimeInfo(L112, 60, 0));
        assertEquals("0", api().learningTime(watched).blockingFirst().getCode());
        ShareBean shared = new ShareBean();
        shared.setParam(new ShareBean.ShareInfo(L221));
        assertTrue(api().share(shared).blockingFirst().isSuccess());

        // The same activity class opens from both entries; its title and rows show which list the
        // entry chose.
        MyShareActivity history = openFromMine(R.id.tv_mine_history, MyShareActivity.class);
        RecyclerView hv = history.findViewById(R.id.rv_share);
        waitFor("history", () -> hv.getChildCount() == 1);
        assertEquals("观看历史", text(history, R.id.title_bar_title));
        assertEquals(Collections.singletonList("1.2 单元格与区域"), rows(hv, R.id.tv_name));
        // A history row opens its lesson, checked by the name the details screen shows.
        assertEquals("1.2 单元格与区域", text(openLesson(history, hv, 0), R.id.tv_name));

        // The history screen and the lesson stay open; follow takes only the start main makes for
        // this click.
        MyShareActivity shares = openFromMine(R.id.tv_mine_share, MyShareActivity.class);
        RecyclerView sv = shares.findViewById(R.id.rv_share);
        waitFor("shares", () -> sv.getChildCount() == 1);
        assertEquals("我的分享", text(shares, R.id.title_bar_title));
        assertEquals(Collections.singletonList("2.1 配色与样式"), rows(sv, R.id.tv_name));
    }

    /** The note list opens a note, which is updated in place; a long press deletes it. */
    @Test
    public void noteListEditsAndDeletesANote() {
        startAndLogin();
        saveNote(L113, "先选中区域");
        // The id is kept to show below that saving from the list updates this note instead of
        // adding another.
        String noteId = notes().get(0).getId();
        NoteListActivity list = openFromMine(R.id.tv_mine_note, NoteListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_note);
        waitFor("note list", () -> rv.getChildCount() == 1);
        // A row shows the lesson's title, not its id, next to the note text.
        assertEquals(Collections.singletonList("1.3 快速录入数据"), rows(rv, R.id.tv_note_name));
        assertEquals(Collections.singletonList("先选中区域"), rows(rv, R.id.tv_note_content));

        rv.getChildAt(0).performClick();
        NoteToEditActivity editor = follow(list, NoteToEditActivity.class);
        EditText et = editor.findViewById(R.id.et_note);
        // The editor fills from the server after it opens, so the old text must arrive before it
        // is replaced.
        waitFor("existing note", () -> "先选中区域".equals(et.getText().toString()));
        et.setText("先选中区域，再按 Ctrl+Enter");
        editor.findViewById(R.id.title_bar_right).performClick();
        waitFor("saved", editor::isFinishing);
        assertEquals("保存成功", toast());
        // Still one note, with the same id and the new text: an edit saved from the list updates
        // the note in place.
        List<NoteListResponse.NoteListInfo> after = notes();
        assertEquals(1, after.size());
        assertEquals(noteId, after.get(0).getId());
        assertEquals("先选中区域，再按 Ctrl+Enter", after.get(0).getContent());

        // A long press asks for confirmation in an AlertDialog; its positive button deletes the
        // note, after which the list is empty on screen and on the server.
        rv.getChildAt(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("emptied list", () -> rv.getChildCount() == 0
                && list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertTrue(notes().isEmpty());
    }

    /**
     * The lesson screen's note entry opens the editor, which for a lesson without a
     * note starts empty, refuses an empty note and saves a new one.
     */
    @Test
    public void lessonNoteEntryCreatesNewNoteAndRefusesEmpty() {
        startAndLogin();
        // The share serves only to reach lesson L221 from the mine tab: its row opens the details
        // screen, whose note entry is under test.
        ShareBean shared = new ShareBean();
        shared.setParam(new ShareBean.ShareInfo(L221));
        assertTrue(api().share(shared).blockingFirst().isSuccess());
        MyShareActivity shares = openFromMine(R.id.tv_mine_share, MyShareActivity.class);
        RecyclerView sv = shares.findViewById(R.id.rv_share);
        waitFor("shares", () -> sv.getChildCount() == 1);
        VideoDetailsActivity video = openLesson(shares, sv, 0);
        video.findViewById(R.id.tv_note).performClick();
        NoteToEditActivity editor = follow(video, NoteToEditActivity.class);
        // The editor's title is the lesson's name.
        assertEquals("2.1 配色与样式", text(editor, R.id.title_bar_title));
        EditText et = editor.findViewById(R.id.et_note);
        View save = editor.findViewById(R.id.title_bar_right);
        // The empty-note refusal is immediate, so its toast is checked without waiting and the
        // editor stays open.
        save.performClick();
        assertEquals("请输入笔记内容", toast());
        et.setText("VLOOKUP 第四参数填 0");
        save.performClick();
        waitFor("saved", editor::isFinishing);
        // The single stored note carries L221 as its lesson id and holds the typed text.
        List<NoteListResponse.NoteListInfo> saved = notes();
        assertEquals(1, saved.size());
        assertEquals(L221, saved.get(0).getResNodeId());
        assertEquals("VLOOKUP 第四参数填 0", saved.get(0).getContent());
    }

    /** Feedback is sent with its contact; empty text is refused with a toast and sends nothing. */
    @Test
    public void feedbackIsSentAndEmptyRefused() {
        startAndLogin();
        HelpFeedbackActivity help = openFromMine(R.id.tv_mine_help, HelpFeedbackActivity.class);
        EditText content = help.findViewById(R.id.et_feedback);
        // Text of only spaces counts as empty: the toast comes at once and the server records no
        // feedback.
        content.setText("   ");
        help.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", toast());
        assertTrue(server.feedback().isEmpty());

        content.setText("希望增加 Power Query 的课程");
        ((EditText) help.findViewById(R.id.et_contact)).setText("13800000000");
        help.findViewById(R.id.btn_submit).performClick();
        // The screen closes after the server accepts the feedback, and only then is the success
        // toast checked.
        waitFor("sent", help::isFinishing);
        assertEquals("提交成功", toast());
        List<Map<String, Object>> got = server.feedback();
        assertEquals(1, got.size());
        assertEquals("希望增加 Power Query 的课程", got.get(0).get("content"));
        assertEquals("13800000000", got.get(0).get("contact"));
    }
}
