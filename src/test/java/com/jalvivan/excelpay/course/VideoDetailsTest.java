/*
 * Tests for the lesson details screen. They cover its texts, the lesson strip, the player source
 * and the locking rules, the learning record, and the retry on JZMediaExo. They also check buying
 * a course through the purchase bar, starring with a rollback on refusal, and the share sheet.
 * Server state is read back through api() with the page() request and through server.starCount.
 * The strip and the lock state are read from the views by the helpers at the end.
 */
package com.jalvivan.excelpay.course;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.bean.NoteListBean;
import com.jalvivan.excelpay.response.ShareListResponse;
import com.jalvivan.excelpay.ui.activity.*;
import com.jalvivan.excelpay.ui.view.CustomMedia.JZMediaExo;
import com.jalvivan.excelpay.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.util.*;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import io.reactivex.Observable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsTest extends CourseTestBase {

    /** Strip, details, player with the lesson's video, learning record, retry with JZMediaExo. */
    @Test
    public void lessonShowsDetailsPlayerAndIsRecorded() {
        // Chapter 1, second lesson, "1.2 单元格与区域".
        VideoDetailsActivity vd = openLesson(loggedInCatalogue(), 0, 1);
        assertEquals("1.2 单元格与区域", text(vd, R.id.tv_name));
        assertEquals("本节讲解单元格与区域。", text(vd, R.id.tv_kcxq));
        // The strip numbers the 5 lessons of the chapter.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), strip(vd, R.id.tv_num));
        JzvdStd player = vd.findViewById(R.id.jzvdStd);
        // The source is the server base URL plus media/, the lesson's resId and .mp4; here that is
        // media/c11-1-2.mp4.
        assertEquals(server.baseUrl() + "media/c11-1-2.mp4", player.jzDataSource.getCurrentUrl());
        assertLocked(vd, false);
        // Opening the lesson adds it to the record list on the server, which fills in the
        // background, so the test polls.
        waitFor("learning record", () -> lessons(api().gklsList(page())).contains("c11-1-2"));

        // The engine fails: the retry button shows and sets the lesson up again on JZMediaExo.
        player.onStateError();
        // Calling onStateError directly makes the player show its retry layout and button.
        assertEquals(View.VISIBLE, player.mRetryLayout.getVisibility());
        assertEquals(View.VISIBLE, player.mRetryBtn.getVisibility());
        click(player.mRetryBtn);
        // After retry, the player must use JZMediaExo and be preparing again.
        assertEquals(JZMediaExo.class, player.mediaInterfaceClass);
        assertEquals(Jzvd.STATE_PREPARING, player.state);
    }

    /** Only the first three lessons of chapter 1 are free; the purchase bar buys and reloads. */
    @Test
    public void firstThreeOfFirstChapterAreFreeAndPurchaseBarReloads() {
        CourseCatalogueActivity cc = loggedInCatalogue();
        // Child index 3 is lesson 1.4, which is outside the free lessons, so it opens locked.
        VideoDetailsActivity vd = openLesson(cc, 0, 3);
        assertLocked(vd, true);
        // img_s and img_vip mark only the 4th and 5th items of chapter 1.
        assertEquals(Arrays.asList("GONE", "GONE", "GONE", "VISIBLE", "VISIBLE"), strip(vd, R.id.img_s));
        assertEquals(Arrays.asList("GONE", "GONE", "GONE", "VISIBLE", "VISIBLE"), strip(vd, R.id.img_vip));
        // Tapping locked item 4 keeps the current lesson, so the name is still 1.4.
        click(item(vd, 4));
        assertEquals("1.4 填充柄与序列", text(vd, R.id.tv_name));
        // Tapping free item 0 loads lesson 1.1, which plays.
        click(item(vd, 0));
        waitFor("lesson 1.1", () -> text(vd, R.id.tv_name).equals("1.1 工作簿与工作表"));
        assertLocked(vd, false);

        // In chapter 2 every lesson is marked and the first one opens locked.
        VideoDetailsActivity second = openLesson(cc, 1, 0);
        assertLocked(second, true);
        assertEquals(Arrays.asList("VISIBLE", "VISIBLE", "VISIBLE", "VISIBLE", "VISIBLE"), strip(second, R.id.img_s));
        click(second.findViewById(R.id.rl_gmkg));
        // The purchase bar starts VipActivity for a result, with request code 10, spxq set, and
        // the course title.
        ShadowActivity.IntentForResult buyIntent = shadowOf(second).getNextStartedActivityForResult();
        assertEquals(VipActivity.class.getName(), buyIntent.intent.getComponent().getClassName());
        assertEquals(10, buyIntent.requestCode);
        assertTrue(buyIntent.intent.getBooleanExtra("spxq", false));
        assertEquals("Excel 基础操作", buyIntent.intent.getStringExtra("title"));

        // The course is bought on the server first, so the reload that follows the returned result
        // finds it unlocked.
        buy("COURSE-C11", 5990);
        // Passes the VipActivity result back to the screen, with 10 as the result code and no
        // data.
        shadowOf(second).receiveResult(buyIntent.intent, 10, null);
        waitFor("unlocked after buying", () -> second.findViewById(R.id.rl_gmkg).getVisibility() == View.GONE);
        assertLocked(second, false);
        assertEquals("2.1 字体与对齐", text(second, R.id.tv_name));
    }

    /** Star and unstar move the count, a refused answer rolls back; the share sheet. */
    @Test
    public void starWithRollbackAndShare() {
        // Opened without a parentId nothing loads: star and share wait for the lesson.
        VideoDetailsActivity empty = launch(VideoDetailsActivity.class, new Intent());
        // With no lesson loaded, neither the star tap nor the share tap may show a dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(empty.findViewById(R.id.ll_sc));
        click(empty.findViewById(R.id.img_fx));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        VideoDetailsActivity vd = openLesson(loggedInCatalogue(), 0, 0);
        click(vd.findViewById(R.id.ll_sc));
        // The count text and the server's star count move together: 1 after starring and 0 after
        // unstarring.
        waitFor("starred", () -> text(vd, R.id.tv_sc_sum).equals("收藏（1人气）"));
        assertEquals("收藏成功！", toast());
        assertEquals(1, server.starCount("c11-1-1"));
        click(vd.findViewById(R.id.ll_sc));
        waitFor("unstarred", () -> text(vd, R.id.tv_sc_sum).equals("收藏（0人气）"));
        assertEquals(0, server.starCount("c11-1-1"));

        // The session runs out: the server refuses, the screen keeps its state.
        MySharedPreferences sp = new MySharedPreferences(vd, "Shared");
        // The real token is kept so it can be restored after the refused request.
        String token = (String) sp.getValue("token", "");
        // An invalid token makes the server refuse the next star request.
        sp.putValue("token", "expired");
        click(vd.findViewById(R.id.ll_sc));
        waitFor("refusal", () -> "not logged in".equals(toast()));
        // After the refusal the count text still reads 0.
        assertEquals("收藏（0人气）", text(vd, R.id.tv_sc_sum));
        sp.putValue("token", token);
        click(vd.findViewById(R.id.ll_sc));
        waitFor("starred again", () -> text(vd, R.id.tv_sc_sum).equals("收藏（1人气）"));
        assertEquals(1, server.starCount("c11-1-1"));

        // Sharing needs the client app; a completed share is recorded.
        share(vd, R.id.ll_wx);
        // Without the WeChat or QQ package installed, the sheet closes with a toast and nothing is
        // recorded.
        assertEquals("请先安装微信应用", toast());
        share(vd, R.id.ll_qq);
        assertEquals("请先安装QQ应用", toast());
        assertTrue(lessons(api().shareList(page())).isEmpty());

        // With com.tencent.mm installed, sharing to ll_pyq completes, and a share record appears
        // for the lesson.
        install("com.tencent.mm");
        share(vd, R.id.ll_pyq);
        waitFor("shared", () -> "分享成功".equals(toast()));
        waitFor("share record", () -> lessons(api().shareList(page())).contains("c11-1-1"));
    }

    /**
     * Opens the share sheet, taps the given target, and expects the sheet to close.
     */
    private static void share(VideoDetailsActivity vd, int platform) {
        click(vd.findViewById(R.id.img_fx));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(platform));
        assertFalse(sheet.isShowing());
    }

    /**
     * Locked means the start button is hidden and the purchase bar is shown; unlocked is the
     * reverse.
     */
    private static void assertLocked(VideoDetailsActivity vd, boolean locked) {
        JzvdStd player = vd.findViewById(R.id.jzvdStd);
        assertEquals(locked ? View.GONE : View.VISIBLE, player.startButton.getVisibility());
        assertEquals(locked ? View.VISIBLE : View.GONE, vd.findViewById(R.id.rl_gmkg).getVisibility());
    }

    /**
     * Assumes the item at that position is laid out, since a holder is only found for laid-out
     * items.
     */
    private static View item(VideoDetailsActivity vd, int pos) {
        return ((RecyclerView) vd.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The text, or else the visibility, of one view of every strip item. */
    private static List<String> strip(VideoDetailsActivity vd, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) vd.findViewById(R.id.recyclerView)).getAdapter().getItemCount(); i++) {
            View v = item(vd, i).findViewById(id);
            // Any state other than VISIBLE, INVISIBLE included, is reported as "GONE".
            out.add(v instanceof TextView ? ((TextView) v).getText().toString() : v.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE");
        }
        return out;
    }

    private static NoteListBean page() {
        NoteListBean page = new NoteListBean();
        // The list request is built from the values 1 and 20.
        page.setParam(new NoteListBean.NoteListInfo(1, 20));
        return page;
    }

    /**
     * Blocks for the first response and collects the resId of each entry, in order.
     */
    private static List<String> lessons(Observable<ShareListResponse> request) {
        List<String> ids = new ArrayList<>();
        for (ShareListResponse.ShareListInfo info : request.blockingFirst().getList()) {
            ids.add(info.getResId());
        }
        return ids;
    }
}
