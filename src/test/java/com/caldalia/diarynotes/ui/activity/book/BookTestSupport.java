package com.caldalia.diarynotes.ui.activity.book;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.BookShelfBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.db.manager.BookShelfBeanDbManager;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper for the book screens: rows put in through the real managers, popup and list clicks. */
public final class BookTestSupport {

    private BookTestSupport() {
    }

    public static BookInfoBean book(long id, String name, int readState, long shelfId) {
        BookInfoBean book = new BookInfoBean();
        book.setId(id);
        book.setBookName(name);
        book.setAuthor("作者" + id);
        book.setCoverUrl("https://oss.example/cover" + id + ".jpg");
        book.setReadState(readState);
        book.setBookShelfId(shelfId);
        book.setTotalPages(300);
        book.setCurrentPage(120);
        BookInfoBeanDbManager.getInstance().insertBook(book);
        return book;
    }

    public static BookShelfBean shelf(long id, String name, int bookNum) {
        BookShelfBean shelf = new BookShelfBean();
        shelf.setId(id);
        shelf.setName(name);
        shelf.setBookNum(bookNum);
        BookShelfBeanDbManager.getInstance().insertBookJia(shelf);
        return shelf;
    }

    /** Idles the main looper until the condition holds (background loads post back to it). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    /** Clicks a view guarded by NoDoubleClickUtils, after its 500 ms window has passed. */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(510);
        view.performClick();
    }

    /** Lays out a list so its rows exist, then clicks the row at position. */
    public static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks an entry of the BottomRecPopupWindow shown last. */
    public static void clickPopupItem(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickRow((RecyclerView) popup.getContentView().findViewById(R.id.recyclerView), position);
    }
}
