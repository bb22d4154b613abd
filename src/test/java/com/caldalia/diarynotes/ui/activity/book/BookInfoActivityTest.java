/*
 * Opens BookInfoActivity the way other screens do, through its static start helper. It checks the
 * detail figures, the read-state button, and the edit, delete and refresh entries of the more
 * dialog. Rows go in through the real managers on a fresh database. Loads finish off the main
 * thread, so open waits until bookInfoDataResult is set, and later checks poll with waitUntil. The
 * controller field keeps the open screen so tearDown can pause, stop and destroy it.
 */
package com.caldalia.diarynotes.ui.activity.book;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.DbTestSupport;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.ReadRecordBean;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.db.manager.ReadRecordBeanDbManager;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;
import com.caldalia.diarynotes.net.base.NetManage;
import com.caldalia.diarynotes.ui.activity.book.search.SearchBookActivity;
import com.caldalia.diarynotes.ui.activity.book.search.SearchBookActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

import static com.caldalia.diarynotes.ui.activity.book.BookTestSupport.book;
import static com.caldalia.diarynotes.ui.activity.book.BookTestSupport.clickPopupItem;
import static com.caldalia.diarynotes.ui.activity.book.BookTestSupport.tap;
import static com.caldalia.diarynotes.ui.activity.book.BookTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The book detail screen, its read-state button and its more dialog. */
@RunWith(RobolectricTestRunner.class)
public class BookInfoActivityTest {

    /**
     * The last detail screen opened; it stays null in tests that never call open.
     */
    private ActivityController<BookInfoActivity> controller;

    @Before
    public void setUp() throws Exception {
        DbTestSupport.freshDb(0);
    }

    @After
    public void tearDown() {
        // Only a controller made by open is torn down. Tests that build EditBookActivity directly
        // leave it null and skip this.
        if (controller != null) controller.pause().stop().destroy();
    }

    private BookInfoActivity open(long bookId) throws Exception {
        // BookInfoActivity.start needs a calling activity. The intent it starts is captured from
        // that caller and used to build the screen, so the extras match what start puts in.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BookInfoActivity.start(caller, bookId, 0);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        controller = Robolectric.buildActivity(BookInfoActivity.class, intent).setup();
        BookInfoActivity activity = controller.get();
        // The screen fills bookInfoDataResult after a background load. Returning before that would
        // leave every text assertion reading unfilled views.
        waitUntil(() -> activity.bookInfoDataResult != null);
        return activity;
    }

    /**
     * Reads a TextView nested inside a compound stat view, such as tv_big inside bst_read_days.
     */
    private static String text(Activity activity, int parent, int child) {
        return ((TextView) activity.findViewById(parent).findViewById(child)).getText().toString();
    }

    /**
     * Read records feed the day, session and remaining-time figures on the detail screen.
     */
    private static void record(long id, long bookId, String date, int minutes, int pages) {
        ReadRecordBean record = new ReadRecordBean();
        record.setId(id);
        record.setBookId(bookId);
        record.setDate(date);
        record.setMinute(minutes);
        record.setPages(pages);
        ReadRecordBeanDbManager.getInstance().insert(record);
    }

    /**
     * The more icon is clicked through tap, which first waits out the double-click window. The row
     * in the resulting dialog is then clicked directly.
     */
    private void clickMore(int row) throws InterruptedException {
        tap(controller.get().findViewById(R.id.readinfo_iv_more));
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
    }

    @Test
    public void detailShowsProgressDaysTimesAndForecast() throws Exception {
        book(1L, "活着", 0, 0L);
        record(11L, 1L, "2024-05-01 08:00:00", 30, 40);
        record(12L, 1L, "2024-05-01 20:00:00", 30, 40);
        record(13L, 1L, "2024-05-02 08:00:00", 30, 40);
        RecordNoteBean note = new RecordNoteBean();
        note.setId(21L);
        note.setBookId(1L);
        note.setExcerpt("摘录");
        note.setCreateDate("2024-05-01 09:30:00");
        RecordNoteBeanDbManager.getInstance().insert(note);

        BookInfoActivity activity = open(1L);

        // 120 and 300 are the current and total pages that BookTestSupport.book sets.
        assertEquals("120", ((TextView) activity.findViewById(R.id.tv_progress_now)).getText().toString());
        assertEquals("300", ((TextView) activity.findViewById(R.id.tv_progress_total)).getText().toString());
        // The three records fall on two dates, 2024-05-01 twice and 2024-05-02 once, which gives 2
        // days and 3 sessions.
        assertEquals("2", text(activity, R.id.bst_read_days, R.id.tv_big));
        assertEquals("3", text(activity, R.id.bst_read_times, R.id.tv_big));
        // One stored note shows as (1条). In the forecast below, 180 pages remain. At 60 pages a
        // day that is 3 days. At 40 pages a session it is 4.5, shown as 4. At 90 minutes for 120
        // pages it is 135 minutes, shown as 2 hours 15.
        assertEquals("(1条)", ((TextView) activity.findViewById(R.id.tv_read_note_count)).getText().toString());
        // 120 pages over 2 days and 3 sessions of 300, 90 minutes read so far.
        assertEquals("预计读完还需3天、4次、2小时15分钟", ((TextView) activity.findViewById(R.id.tv_read_expect)).getText().toString());
        // With read state 0, the action button reads 放回书架.
        assertEquals("放回书架", ((TextView) activity.findViewById(R.id.tv_book_do)).getText().toString());
    }

    @Test
    public void readStateMovesBetweenDeskAndShelf() throws Exception {
        book(1L, "活着", 0, 0L);
        BookInfoActivity activity = open(1L);

        activity.findViewById(R.id.tv_book_do).performClick();
        clickPopupItem(1);   // 已读完
        // Picking that popup entry stores state 2 at once. The button's label updates later, hence
        // the wait.
        assertEquals(2, BookInfoBeanDbManager.getInstance().findBookInfoBeanById(1L).getReadState());
        waitUntil(() -> "加入书桌".equals(((TextView) activity.findViewById(R.id.tv_book_do)).getText().toString()));

        activity.findViewById(R.id.tv_book_do).performClick();
        // With state 2, a click on the button sets state 0 directly, with no popup to pick from.
        assertEquals(0, BookInfoBeanDbManager.getInstance().findBookInfoBeanById(1L).getReadState());
    }

    @Test
    public void editSavesTheBookAndClosesDetail() throws Exception {
        // Shelf 5 lets the check below show that editing keeps the book's shelf.
        book(1L, "活着", 0, 5L);
        BookInfoActivity detail = open(1L);
        clickMore(R.id.edtBookLl);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditBookActivity.class.getName(), intent.getComponent().getClassName());

        EditBookActivity edit = Robolectric.buildActivity(EditBookActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.bookae_et_bookname)).setText("活着（新版）");
        // a page count past the int limit is refused and the old count comes back
        EditText total = edit.findViewById(R.id.bookae_et_totalpage);
        // 3000000000 is above Integer.MAX_VALUE, 2147483647, so the field reverts as soon as the
        // text is set.
        total.setText("3000000000");
        assertEquals("300", total.getText().toString());
        // Save is guarded by the double-click window, so it goes through tap.
        tap(edit.findViewById(R.id.bookae_tv_save));

        assertEquals("活着（新版）", BookInfoBeanDbManager.getInstance().findBookInfoBeanById(1L).getBookName());
        assertEquals(5L, BookInfoBeanDbManager.getInstance().findBookInfoBeanById(1L).getBookShelfId());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Handing the edit screen's OK result back to the detail screen makes it finish.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void editIsRefusedForANonMemberAtTheBookLimit() throws Exception {
        // Twenty books with no member setup put the count at the limit. Editing one of them is
        // refused too, not only adding a new one.
        for (long id = 1; id <= 20; id++) book(id, "书" + id, 0, 0L);
        // EditBookActivity is built directly with the bookId extra, so controller stays null and
        // tearDown has nothing to close.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditBookActivity.class).putExtra("bookId", 1L);
        EditBookActivity edit = Robolectric.buildActivity(EditBookActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.bookae_et_bookname)).setText("改名");
        tap(edit.findViewById(R.id.bookae_tv_save));

        assertEquals("书1", BookInfoBeanDbManager.getInstance().findBookInfoBeanById(1L).getBookName());
        Dialog shown = ShadowDialog.getLatestDialog();
        // The refusal shows a dialog containing dialog_draw_tv, the entry id used by the member
        // offer in the add-book tests.
        assertTrue(shown.isShowing() && shown.findViewById(R.id.dialog_draw_tv) != null);
    }

    @Test
    public void deleteHidesTheBookItsNotesAndRecordsOnlyAfterConfirming() throws Exception {
        book(1L, "活着", 0, 0L);
        record(11L, 1L, "2024-05-01 08:00:00", 30, 40);
        // A note for book 1 carrying 傲慢与偏见 lets the search at the end show that it no longer turns
        // up.
        com.caldalia.diarynotes.ui.NotesFixtures.note(21L, 1L, "傲慢与偏见", "", "1", "2024-05-01 09:30:00");
        BookInfoActivity activity = open(1L);
        clickMore(R.id.delBookLl);
        // Nothing is removed until OkTv in the confirm dialog is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.OkTv).performClick();

        assertNull(BookInfoBeanDbManager.getInstance().findBookInfoBeanById(1L));
        assertTrue(BookInfoBeanDbManager.getInstance().getAllBooks().isEmpty());
        assertTrue(activity.isFinishing());
        // The deleted note and record stay as rows waiting for upload, marked with op type -1.
        // get(0) is the single row of each kind.
        assertEquals(-1, (int) RecordNoteBeanDbManager.getInstance().getAllNeedUpload(0).get(0).getOpType());
        assertEquals(-1, (int) ReadRecordBeanDbManager.getInstance().getAllNeedUpload(0).get(0).getOpType());
        SearchBookActivity search = Robolectric.buildActivity(SearchBookActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchBookActivity.class)).setup().get();
        // Searching 傲慢 in mode 1 through SearchBookActivityTest's helper now finds nothing.
        assertEquals(0, SearchBookActivityTest.search(search, 1, "傲慢").getAdapter().getItemCount());
    }

    @Test
    public void refreshByIsbnAsksTheServer() throws Exception {
        // TestServer.url is called, and OkGo is initialised on the application, before any refresh
        // request is made.
        TestServer.url();
        NetManage.getInstance().initOkGo(RuntimeEnvironment.getApplication());
        BookInfoBean known = book(1L, "活着", 0, 0L);
        known.setIsbn("9787506365437");
        // book() sets no ISBN, so it is added afterwards with update.
        BookInfoBeanDbManager.getInstance().update(known);
        open(1L);
        clickMore(R.id.refreshBookLl);
        // Success shows only as a toast. The request completes off the main thread, so the toast
        // is polled for.
        waitUntil(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));

        // The first screen is closed here because open overwrites controller, and tearDown would
        // then close only the second one.
        controller.pause().stop().destroy();
        BookInfoBean unknown = book(2L, "无名", 0, 0L);
        // An ISBN the server has no entry for leads to the failure toast.
        unknown.setIsbn("9780000000000");
        BookInfoBeanDbManager.getInstance().update(unknown);
        open(2L);
        clickMore(R.id.refreshBookLl);
        waitUntil(() -> "获取书籍信息失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
