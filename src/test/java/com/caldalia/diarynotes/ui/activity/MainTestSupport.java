package com.caldalia.diarynotes.ui.activity;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.db.DbTestSupport;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Test helper for the main screen: fresh DB, io work inline, MainActivity built as Splash starts it. */
public final class MainTestSupport {

    private MainTestSupport() {
    }

    public static void setUp() throws Exception {
        DbTestSupport.freshDb(0);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    public static void tearDown() {
        RxJavaPlugins.reset();
    }

    public static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper until the loads that went to the io scheduler have come back. */
    public static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static BookInfoBean book(long id, String name, int readState, long shelfId, int page, int total) {
        BookInfoBean book = new BookInfoBean();
        book.setId(id);
        book.setBookName(name);
        book.setReadState(readState);
        book.setBookShelfId(shelfId);
        book.setCurrentPage(page);
        book.setTotalPages(total);
        BookInfoBeanDbManager.getInstance().insertBook(book);
        return book;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lays the list out (it may sit in an off-screen page or popup) and returns the row view at position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
