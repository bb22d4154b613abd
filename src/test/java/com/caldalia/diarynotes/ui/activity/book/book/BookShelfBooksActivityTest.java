/*
 * Robolectric tests of the screen listing one shelf's books. Each test starts from an empty
 * database, inserts a shelf and books through BookTestSupport, then opens the screen as the app
 * does: start is called from a plain caller activity and the intent it launched is replayed into a
 * controller that tearDown winds down. The share button's popup drives the actions by index: 0
 * edits (ticking books to remove), 1 adds books through AllBookAddBookActivity, 2 renames through
 * CreateBookJiaActivity and 3 deletes the shelf. Each test checks both the database and what the
 * list shows.
 */
package com.caldalia.diarynotes.ui.activity.book.book;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.DbTestSupport;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.db.manager.BookShelfBeanDbManager;
import com.caldalia.diarynotes.ui.activity.book.BookInfoActivity;
import com.caldalia.diarynotes.ui.activity.book.CreateBookJiaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.caldalia.diarynotes.ui.activity.book.BookTestSupport.book;
import static com.caldalia.diarynotes.ui.activity.book.BookTestSupport.clickPopupItem;
import static com.caldalia.diarynotes.ui.activity.book.BookTestSupport.clickRow;
import static com.caldalia.diarynotes.ui.activity.book.BookTestSupport.shelf;
import static com.caldalia.diarynotes.ui.activity.book.BookTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One shelf's books, adding and removing books, renaming and deleting the shelf. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfBooksActivityTest {

    /**
     * Set by open and used by tearDown, so every test must call open.
     */
    private ActivityController<BookShelfBooksActivity> controller;

    @Before
    public void setUp() throws Exception {
        DbTestSupport.freshDb(0);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private BookShelfBooksActivity open(long shelfId, String name) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent is taken from the caller after start, so its extras are the ones the app's
        // own start method builds.
        BookShelfBooksActivity.start(caller, shelfId, name, -1);
        controller = Robolectric.buildActivity(BookShelfBooksActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        return controller.get();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /**
     * removeTv holds the number of ticked books as text.
     */
    private static String removeCount(Activity activity) {
        return ((TextView) activity.findViewById(R.id.removeTv)).getText().toString();
    }

    @Test
    public void shelfListsItsBooksAndOpensOne() throws Exception {
        shelf(100L, "小说", 2);
        book(1L, "活着", 0, 100L);
        book(2L, "三体", 1, 100L);
        // Book 3 is on shelf 0, so it is loose and must not appear; the list shows only the two
        // books on shelf 100.
        book(3L, "散书", 0, 0L);
        BookShelfBooksActivity activity = open(100L, "小说");

        assertEquals("小说", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(2, list(activity).getAdapter().getItemCount());
        clickRow(list(activity), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(), next.getComponent().getClassName());
        // Row order is not fixed, so either shelf book may be the one opened.
        assertTrue(next.getLongExtra("bookId", -1) == 1L || next.getLongExtra("bookId", -1) == 2L);
    }

    @Test
    public void addingBooksRaisesTheShelfCount() throws Exception {
        // The shelf starts with a count of 0 and both books loose on shelf 0.
        shelf(100L, "小说", 0);
        book(1L, "活着", 0, 0L);
        book(2L, "三体", 0, 0L);
        BookShelfBooksActivity activity = open(100L, "小说");
        tap(activity.findViewById(R.id.shareRl));
        clickPopupItem(1);   // 添加书籍
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllBookAddBookActivity.class.getName(), intent.getComponent().getClassName());

        AllBookAddBookActivity add = Robolectric.buildActivity(AllBookAddBookActivity.class, intent).setup().get();
        clickRow(list(add), 0);
        clickRow(list(add), 1);
        // Ticking two rows puts 2 on the counter before confirming.
        assertEquals("2", removeCount(add));
        tap(add.findViewById(R.id.OkLl));

        // Confirming moves both books onto shelf 100 and raises its count from 0 to 2.
        assertEquals(2, BookShelfBeanDbManager.getInstance().getShelfBeanById(100L).getBookNum());
        assertEquals(100L, BookInfoBeanDbManager.getInstance().findBookInfoBeanById(2L).getBookShelfId());
        // The add screen's result is delivered by hand, after which the shelf list shows both
        // books.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent());
        assertEquals(2, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void removingTickedBooksLowersTheCountAndLeavesThemLoose() throws Exception {
        shelf(100L, "小说", 3);
        book(1L, "活着", 0, 100L);
        book(2L, "三体", 0, 100L);
        book(3L, "白夜行", 0, 100L);
        BookShelfBooksActivity activity = open(100L, "小说");
        tap(activity.findViewById(R.id.shareRl));
        clickPopupItem(0);   // 编辑书籍
        // In edit mode a row tap ticks the row instead of opening the book; rows 0 and 2 are
        // ticked.
        clickRow(list(activity), 0);
        clickRow(list(activity), 2);
        assertEquals("2", removeCount(activity));
        // The ids of the ticked rows are read from the adapter because row order is not fixed.
        java.util.List<com.caldalia.diarynotes.bean.book.BookJiaBookBean> shown = ((com.caldalia.diarynotes.ui.adapter.AllBookBookAdapter) list(activity).getAdapter()).getDatas();
        long first = shown.get(0).getBookId(), second = shown.get(2).getBookId();
        tap(activity.findViewById(R.id.delLl));

        // Removed books go back to shelf 0 rather than being deleted, and the shelf count drops
        // from 3 to 1.
        assertEquals(0L, BookInfoBeanDbManager.getInstance().findBookInfoBeanById(first).getBookShelfId());
        assertEquals(0L, BookInfoBeanDbManager.getInstance().findBookInfoBeanById(second).getBookShelfId());
        assertEquals(1, BookShelfBeanDbManager.getInstance().getShelfBeanById(100L).getBookNum());
        assertEquals(1, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void renameShowsTheNewNameAndDeleteMovesBooksToShelfZero() throws Exception {
        shelf(100L, "小说", 1);
        book(1L, "活着", 0, 100L);
        BookShelfBooksActivity activity = open(100L, "小说");
        tap(activity.findViewById(R.id.shareRl));
        clickPopupItem(2);   // 重命名
        Intent rename = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateBookJiaActivity.class.getName(), rename.getComponent().getClassName());
        // The rename screen receives the shelf's id and current name as extras.
        assertEquals(100L, rename.getLongExtra("id", -1));
        assertEquals("小说", rename.getStringExtra("name"));
        // Its answer carries the new name under bookJiaName, and the title takes it at once.
        shadowOf(activity).receiveResult(rename, Activity.RESULT_OK, new Intent().putExtra("bookJiaName", "文学"));
        assertEquals("文学", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());

        tap(activity.findViewById(R.id.shareRl));
        clickPopupItem(3);   // 删除该分类
        // Deleting the shelf removes its row, moves its book to shelf 0 and finishes the screen.
        assertNull(BookShelfBeanDbManager.getInstance().getShelfBeanById(100L));
        assertEquals(0L, BookInfoBeanDbManager.getInstance().findBookInfoBeanById(1L).getBookShelfId());
        assertTrue(activity.isFinishing());
    }
}
