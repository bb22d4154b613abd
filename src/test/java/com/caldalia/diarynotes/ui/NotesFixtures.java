package com.caldalia.diarynotes.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import com.caldalia.diarynotes.db.DbTestSupport;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.ReadRecordBean;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.db.manager.ReadRecordBeanDbManager;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers for the notes and statistics screens: an empty database, io work run in place,
 * rows put in through the real managers, and the screen the app's own start() opens.
 */
public final class NotesFixtures {

    private NotesFixtures() {
    }

    public static void freshDbAndSyncIo() throws Exception {
        DbTestSupport.freshDb(0);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    public static void resetIo() {
        RxJavaPlugins.reset();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static BookInfoBean book(long id, String name, int readState, int totalPages) {
        return book(id, name, readState, totalPages, 0);
    }

    public static BookInfoBean book(long id, String name, int readState, int totalPages, int words) {
        BookInfoBean book = new BookInfoBean();
        book.setWordNumber(words);
        book.setId(id);
        book.setBookName(name);
        book.setAuthor("作者" + id);
        book.setReadState(readState);
        book.setTotalPages(totalPages);
        book.setCreateDate("2024-01-01 08:00:00");
        BookInfoBeanDbManager.getInstance().insertBook(book);
        return book;
    }

    public static void record(long id, long bookId, String date, int minute, int startPage, int endPage) {
        ReadRecordBean r = new ReadRecordBean();
        r.setId(id);
        r.setBookId(bookId);
        r.setDate(date);
        r.setMinute(minute);
        r.setStartPage(startPage);
        r.setEndPage(endPage);
        r.setPages(endPage - startPage);
        r.setCreateDate(date);
        ReadRecordBeanDbManager.getInstance().insert(r);
    }

    public static RecordNoteBean note(long id, long bookId, String excerpt, String experience, String page, String createDate) {
        RecordNoteBean n = new RecordNoteBean();
        n.setId(id);
        n.setBookId(bookId);
        n.setExcerpt(excerpt);
        n.setExperience(experience);
        n.setPage(page);
        n.setCataName("");
        n.setCreateDate(createDate);
        RecordNoteBeanDbManager.getInstance().insert(n);
        return n;
    }

    /** Lets the next tap through the app's 500 ms double-tap guard. */
    public static void allowNextTap() throws Exception {
        java.lang.reflect.Field last = com.caldalia.diarynotes.utils.NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        // The picture library has its own 600 ms guard on SystemClock, which restarts in every test.
        java.lang.reflect.Field pickerLast = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        pickerLast.setAccessible(true);
        pickerLast.set(null, 0L);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
    }

    /** Lays out a list tall enough to hold every row and returns the row at position. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView rv, int position) {
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps entry position of the bottom popup list that is showing. */
    public static void tapPopupItem(int position) {
        android.view.View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        row(content.findViewById(com.caldalia.diarynotes.R.id.recyclerView), position).performClick();
        idle();
    }

    /** A plain running activity standing in for the screen that opens the one under test. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds, shows and settles the activity that the last startActivity call asked for. */
    public static <T extends Activity> T launchStarted(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }
}
