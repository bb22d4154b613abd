/*
 * Exercises AddNewBookActivity after BooksAddSupport.start, whose boolean argument the test names
 * map to member and non-member users. Each test fills the form through BooksAddSupport, picks a
 * cover and taps save. It then reads back what BookInfoBeanDbManager and BookShelfBeanDbManager
 * stored. The cases are: placing a book on a chosen shelf, the 20-book limit that only a member
 * passes, creating a shelf through CreateBookJiaActivity and feeding its result back, and an ebook
 * percentage with decimals.
 */
package com.caldalia.diarynotes.ui.activity.book;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.BookShelfBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.db.manager.BookShelfBeanDbManager;
import com.caldalia.diarynotes.ui.activity.mine.VIPActivity;
import com.caldalia.diarynotes.view.dialog.NewUserWealDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a book by hand (shelf choice, the 20-book limit) and a new shelf from the shelf dialog. */
@RunWith(RobolectricTestRunner.class)
public class AddNewBookActivityTest {

    /**
     * Every test opens the form with the same source_type extra, so each one starts in the same
     * mode.
     */
    private static AddNewBookActivity open() {
        return Robolectric.buildActivity(AddNewBookActivity.class, new Intent().putExtra("source_type", "2")).setup().get();
    }

    private static BookShelfBean shelf(long id, String name) {
        BookShelfBean shelf = new BookShelfBean();
        shelf.setId(id);
        shelf.setName(name);
        // Shelves go in through the real manager, so the shelf dialog lists them exactly as
        // stored.
        BookShelfBeanDbManager.getInstance().insertBookJia(shelf);
        return shelf;
    }

    /**
     * Exactly 20 rows, ids 1 to 20, with no shelf set. This brings the book count to the limit
     * that the non-member test runs into.
     */
    private static void twentyBooks() {
        for (int i = 1; i <= 20; i++) {
            BookInfoBean book = new BookInfoBean();
            book.setId(i);
            book.setBookName("书" + i);
            BookInfoBeanDbManager.getInstance().insertBook(book);
        }
    }

    /**
     * The dialog's list has no size until it is measured and laid out.
     * findViewHolderForAdapterPosition returns null for a row that was never bound, so this fixed
     * 1000 by 1000 pass is what makes the row exist before the click.
     */
    private static void pickShelf(AddNewBookActivity add, int row) throws Exception {
        BooksAddSupport.click(add.findViewById(R.id.bookae_tv_bookrach));
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        rows.measure(1000, 1000);
        rows.layout(0, 0, 1000, 1000);
        BooksAddSupport.click(rows.findViewHolderForAdapterPosition(row).itemView);
    }

    @Test
    public void handEnteredBookIsSavedOnTheChosenShelf() throws Exception {
        BooksAddSupport.start(false);
        shelf(7, "小说");
        AddNewBookActivity add = open();
        BooksAddSupport.fill(add, "围城", "钱锺书");
        pickShelf(add, 0);
        // The chosen row's name replaces the shelf label. With one stored shelf, row 0 is shelf 7.
        assertEquals("小说", ((TextView) add.findViewById(R.id.bookae_tv_bookrach)).getText().toString());
        BooksAddSupport.pickCover(add);
        BooksAddSupport.click(add.findViewById(R.id.bookae_tv_save));

        BookInfoBean book = BookInfoBeanDbManager.getInstance().getAllBooks().get(0);
        assertEquals("围城", book.getBookName());
        assertEquals(7, book.getBookShelfId());
        // Pages, read state and description are not set in the test body. They come from
        // BooksAddSupport.fill or from the screen's own defaults: 300 pages, state 4 and the 暂无信息
        // text.
        assertEquals(300, book.getTotalPages());
        assertEquals(4, book.getReadState());
        assertEquals("暂无信息", book.getBookDes());
        BookShelfBean stored = BookShelfBeanDbManager.getInstance().getShelfBeanById(7);
        // Saving also updates the shelf: its book count goes from 0 to 1, and its cover becomes
        // the cover the activity picked.
        assertEquals(1, stored.getBookNum());
        assertEquals(add.coverImg, stored.getCoverUrl());
        assertTrue(add.isFinishing());
    }

    @Test
    public void nonVipUserIsRefusedTheTwentyFirstBook() throws Exception {
        BooksAddSupport.start(false);
        twentyBooks();
        AddNewBookActivity add = open();
        BooksAddSupport.fill(add, "第21本", "作者");
        BooksAddSupport.pickCover(add);
        BooksAddSupport.click(add.findViewById(R.id.bookae_tv_save));

        // The count staying at 20 shows the save was refused before any insert. A
        // NewUserWealDialog offer appears instead, and its draw entry leads to VIPActivity.
        assertEquals(20, BookInfoBeanDbManager.getInstance().getAllBooks().size());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof NewUserWealDialog);
        BooksAddSupport.click(offer.findViewById(R.id.dialog_draw_tv));
        assertEquals(VIPActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipUserMayAddPastTwenty() throws Exception {
        BooksAddSupport.start(true);
        twentyBooks();
        AddNewBookActivity add = open();
        BooksAddSupport.fill(add, "第21本", "作者");
        BooksAddSupport.pickCover(add);
        BooksAddSupport.click(add.findViewById(R.id.bookae_tv_save));
        // With the member flag, the same 21st book is stored.
        assertEquals(21, BookInfoBeanDbManager.getInstance().getAllBooks().size());
    }

    @Test
    public void newShelfEntryCreatesTheShelfAndSelectsIt() throws Exception {
        BooksAddSupport.start(false);
        AddNewBookActivity add = open();
        BooksAddSupport.click(add.findViewById(R.id.bookae_tv_bookrach));
        BooksAddSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.creatBookJiaTv));
        ShadowActivity.IntentForResult toCreate = shadowOf(add).getNextStartedActivityForResult();
        // Request code 3 is the code under which the created shelf's result is routed back to this
        // form.
        assertEquals(3, toCreate.requestCode);

        CreateBookJiaActivity create = Robolectric.buildActivity(CreateBookJiaActivity.class, toCreate.intent).setup().get();
        BooksAddSupport.type(create, R.id.bookJiaNameEdt, "历史");
        BooksAddSupport.click(create.findViewById(R.id.saveRl));
        // The creating screen stores the new shelf itself, before any result reaches the form. The
        // table held no shelves before, so get(0) is the new one.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertEquals("历史", BookShelfBeanDbManager.getInstance().getAllBookShelfBeans().get(0).getName());

        // Delivering the creating screen's result intent by hand plays the return to the form. The
        // shelf label then shows the new shelf's name.
        shadowOf(add).receiveResult(toCreate.intent, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        assertEquals("历史", ((TextView) add.findViewById(R.id.bookae_tv_bookrach)).getText().toString());
    }

    @Test
    public void ebookPercentWithDecimalsIsSavedRounded() throws Exception {
        BooksAddSupport.start(false);
        AddNewBookActivity add = open();
        BooksAddSupport.fill(add, "围城", "钱锺书");
        BooksAddSupport.click(add.findViewById(R.id.bookae_tv_booktype));
        BookTestSupport.clickPopupItem(1);   // 电子书
        BooksAddSupport.click(add.findViewById(R.id.bookae_tv_progresstype));
        BookTestSupport.clickPopupItem(1);   // 百分比
        ((EditText) add.findViewById(R.id.bookae_et_currentprecent)).setText("12.5");
        BooksAddSupport.pickCover(add);
        BooksAddSupport.click(add.findViewById(R.id.bookae_tv_save));

        BookInfoBean book = BookInfoBeanDbManager.getInstance().getAllBooks().get(0);
        // 12.5 percent is stored as page 13 of 100, so percentages are kept on a 100-page scale in
        // whole pages.
        assertEquals(13, book.getCurrentPage());
        assertEquals(100, book.getTotalPages());
    }
}
