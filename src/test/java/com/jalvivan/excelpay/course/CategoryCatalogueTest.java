/*
 * Robolectric tests that go from the home screen to the category tab. They check which course rows
 * each pager page shows and when it loads them, how a switch_directory broadcast picks a page, and
 * that a course catalogue lists chapters with their lessons and opens a lesson only after a login.
 * Every step goes through the CourseTestBase helpers. These click a view, run the main looper, and
 * wait for rows that arrive from the server.
 */
package com.jalvivan.excelpay.course;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.ui.activity.*;
import com.jalvivan.excelpay.ui.fragment.CategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryCatalogueTest extends CourseTestBase {

    /** Each page loads its own course type when first shown; a row opens its catalogue. */
    @Test
    public void categoryPagesLoadTheirTreeWhenShownAndRowOpensCatalogue() {
        MainActivity main = startHome();
        // openCategory finds the fragment by its class-name tag. The same tag is looked up again
        // in the broadcast test.
        CategoryFragment cat = openCategory(main);
        assertTrue(cat.isVisible());
        // Page 0 waits for at least one row, so its list is complete when compared.
        assertEquals(Arrays.asList("Excel 基础操作（10集）", "函数公式快速起步（10集）"), rows(cat, 0, true));
        // The neighbour page exists already but loads nothing until it is shown.
        assertEquals(Collections.emptyList(), rows(cat, 1, false));

        // The tab strip is the first child of tab_layout, so index 2 is the third tab. The pager
        // follows the tap.
        clickTab(cat, 2);
        assertEquals(2, pager(cat).getCurrentItem());
        assertEquals(Arrays.asList("VBA编程与宏（10集）", "数据验证进阶（10集）", "多条件公式进阶（3集）", "查找引用进阶（3集）"), rows(cat, 2, true));
        clickTab(cat, 1);
        assertEquals(Arrays.asList("数据透视表实战（10集）", "图表应用实战（10集）", "报表自动化实战（3集）"), rows(cat, 1, true));

        // Row 1 of page 1 is "图表应用实战（10集）". The catalogue title that follows is the same name
        // without the episode-count suffix.
        clickRow(cat, 1, 1);
        CourseCatalogueActivity cc = follow(main, CourseCatalogueActivity.class);
        assertEquals("图表应用实战", text(cc, R.id.title_bar_title));
        // Chapters load after the screen opens, so the test polls until the first lesson name
        // appears.
        waitFor("its chapters", () -> visibleTexts(cc.findViewById(R.id.listView)).contains("1.1 插入图表"));
    }

    /** kcmlType of the switch_directory broadcast picks the page, first as argument, then as event. */
    @Test
    public void switchDirectoryBroadcastPicksThePage() {
        MainActivity main = startHome();
        // "gjjy" is sent while the home tab is showing. The broadcast must switch to the category
        // tab and select page 2.
        main.sendBroadcast(new Intent("switch_directory").putExtra("kcmlType", "gjjy"));
        // Runs the queued receiver and fragment work before the fragment is looked up.
        idle();
        CategoryFragment cat = (CategoryFragment) main.getSupportFragmentManager().findFragmentByTag(CategoryFragment.class.getName());
        assertTrue(cat.isVisible());
        assertEquals(2, pager(cat).getCurrentItem());
        assertEquals("VBA编程与宏（10集）", rows(cat, 2, true).get(0));

        // Back to the home tab, so the next broadcast has to switch tabs again, this time to page
        // 1 for "zcts".
        click(main.findViewById(R.id.l_home));
        main.sendBroadcast(new Intent("switch_directory").putExtra("kcmlType", "zcts"));
        idle();
        assertTrue(cat.isVisible());
        assertEquals(1, pager(cat).getCurrentItem());
        assertEquals("数据透视表实战（10集）", rows(cat, 1, true).get(0));

        // A mistyped type is ignored: the tab opens on the page it had.
        main.sendBroadcast(new Intent("switch_directory").putExtra("kcmlType", "gjjj"));
        // "gjjj" matches none of the types the other broadcasts use, so page 1 must stay selected.
        idle();
        assertEquals(1, pager(cat).getCurrentItem());

        // Sent while the main screen is stopped (its tabs' state saved): the event picks the page.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        main.sendBroadcast(new Intent("switch_directory").putExtra("kcmlType", "ksss"));
        idle();
        assertEquals(0, pager(cat).getCurrentItem());
    }

    /** Chapters and lessons in orderNo order; a lesson needs a login, then opens its details. */
    @Test
    public void catalogueSortsChaptersAndLessonsAndOpensLessons() {
        CourseCatalogueActivity cc = openFirstCatalogue();
        assertEquals("Excel 基础操作", text(cc, R.id.title_bar_title));
        ExpandableListView tree = cc.findViewById(R.id.listView);
        ExpandableListAdapter adapter = tree.getExpandableListAdapter();
        List<String> shown = new ArrayList<>();
        // Every chapter must be expanded. The group name is recorded and then each of its lessons,
        // in the same order the list shows them.
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            assertTrue(tree.isGroupExpanded(g));
            shown.add(name(adapter.getGroupView(g, true, null, tree)));
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                shown.add(name(adapter.getChildView(g, c, false, null, tree)));
            }
        }
        assertEquals(Arrays.asList("第1章 认识 Excel", "1.1 工作簿与工作表", "1.2 单元格与区域", "1.3 快速录入数据",
                "1.4 填充柄与序列", "1.5 保存与打开文件", "第2章 表格美化", "2.1 字体与对齐", "2.2 边框与底纹",
                "2.3 条件格式入门", "2.4 套用表格样式", "2.5 打印设置"), shown);

        // Group 1, child 1 is "2.2 边框与底纹". While logged out, the tap opens the not-logged-in
        // screen, which logInFrom follows.
        clickLesson(cc, 1, 1);
        logInFrom(cc);
        // The same tap after logging in must start the details screen.
        clickLesson(cc, 1, 1);
        Intent next = shadowOf(cc).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        // resId and parentId identify the lesson and its chapter. pos is the child index (1),
        // while orderNo is the lesson's number within the chapter (2).
        assertEquals("c11-2-2", next.getStringExtra("resId"));
        assertEquals("c11-2", next.getStringExtra("parentId"));
        assertEquals(1, next.getIntExtra("pos", -1));
        assertEquals(2, next.getIntExtra("orderNo", -1));
        assertEquals("Excel 基础操作", next.getStringExtra("title"));
    }

    /**
     * Group rows and lesson rows both carry their label in tv_name.
     */
    private static String name(android.view.View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }
}
