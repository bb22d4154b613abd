/*
 * Drives adding a book from an ISBN: a scan screen fed a code hands off to the detail screen,
 * which looks the book up and, depending on addType and whether the ISBN is already stored, shows
 * or hides the add button. setUp calls BooksAddSupport.start(false) before each test. detail()
 * builds the detail screen and waits for the looked-up title, and storeBook() puts a matching book
 * in the database first so the duplicate paths are taken. The first test follows the add button
 * into AddNewBookActivity and checks the saved row.
 */
package com.caldalia.diarynotes.ui.activity.book.scan;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.budiyev.android.codescanner.CodeScanner;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.ui.activity.book.AddNewBookActivity;
import com.caldalia.diarynotes.ui.activity.book.BooksAddSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan an ISBN, see the looked-up book, add it; the duplicate check; view-only info. */
@RunWith(RobolectricTestRunner.class)
public class ScanAddBookTest {

    /**
     * Every test but the unknown-ISBN one looks up this code, and its lookup must yield the title
     * that detail() waits for.
     */
    private static final String ISBN = "9787506365437"; // 活着, in the server's books.json

    @Before
    public void setUp() throws Exception {
        BooksAddSupport.start(false);
    }

    /**
     * Builds and resumes the detail screen, then blocks in BooksAddSupport.await until the
     * book-name view shows the expected title, so later assertions see the finished lookup rather
     * than the empty layout.
     */
    private static BookDetailScanActivity detail(Intent intent) throws InterruptedException {
        BookDetailScanActivity detail = Robolectric.buildActivity(BookDetailScanActivity.class, intent).setup().get();
        BooksAddSupport.await(() -> "活着".contentEquals(((TextView) detail.findViewById(R.id.bookNameTv)).getText()));
        return detail;
    }

    /**
     * addType is passed as a string: the tests use "0" for the adding path and "1" for view-only
     * info; from is 0 here, while the search screen sends 1.
     */
    private static Intent lookup(String addType) {
        return new Intent().putExtra("isbn", ISBN).putExtra("addType", addType).putExtra("from", 0);
    }

    /**
     * Stores a book with id 1 and the same ISBN, so the detail screen's duplicate check finds it.
     */
    private static void storeBook() {
        BookInfoBean book = new BookInfoBean();
        book.setId(1);
        book.setBookName("活着");
        book.setAuthor("余华");
        book.setIsbn(ISBN);
        BookInfoBeanDbManager.getInstance().insertBook(book);
    }

    @Test
    public void scannedIsbnIsLookedUpAndAddedToTheShelf() throws Exception {
        // The code is fed before the scan screen is built, so the screen decodes it during setup,
        // starts the detail screen and is already finishing when checked.
        CodeScanner.feed(ISBN);
        NewScanActivity scan = Robolectric.buildActivity(NewScanActivity.class).setup().get();
        Intent toDetail = shadowOf(scan).getNextStartedActivity();
        assertEquals(BookDetailScanActivity.class.getName(), toDetail.getComponent().getClassName());
        assertTrue(scan.isFinishing());

        BookDetailScanActivity detail = detail(toDetail);
        assertEquals("作    者：余华", ((TextView) detail.findViewById(R.id.authorTv)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.scanLl).getVisibility());
        BooksAddSupport.click(detail.findViewById(R.id.scanLl));
        // The add screen is started for a result, so its intent is read from the for-result queue.
        Intent toAdd = shadowOf(detail).getNextStartedActivityForResult().intent;

        AddNewBookActivity add = Robolectric.buildActivity(AddNewBookActivity.class, toAdd).setup().get();
        assertEquals("作家出版社", ((TextView) add.findViewById(R.id.bookae_et_publishclub)).getText().toString());
        // The page count and a cover are filled in before saving; the stored row's cover URL must
        // then equal the add screen's coverImg field.
        BooksAddSupport.type(add, R.id.bookae_et_totalpage, "191");
        BooksAddSupport.pickCover(add);
        BooksAddSupport.click(add.findViewById(R.id.bookae_tv_save));

        List<BookInfoBean> books = BookInfoBeanDbManager.getInstance().getAllBooks();
        assertEquals(1, books.size());
        assertEquals("活着", books.get(0).getBookName());
        assertEquals(ISBN, books.get(0).getIsbn());
        assertEquals(0, books.get(0).getReadState());
        assertEquals(add.coverImg, books.get(0).getCoverUrl());
        assertTrue(add.isFinishing());
    }

    @Test
    public void unknownIsbnOffersManualEntry() throws Exception {
        // An ISBN with no lookup result: the info view shows the failure text and the add button
        // still leads to AddNewBookActivity for manual entry.
        Intent intent = new Intent().putExtra("isbn", "9787000000000").putExtra("addType", "0").putExtra("from", 0);
        BookDetailScanActivity detail = Robolectric.buildActivity(BookDetailScanActivity.class, intent).setup().get();
        BooksAddSupport.await(() -> "获取图书信息失败".contentEquals(((TextView) detail.findViewById(R.id.infoTv)).getText()));
        BooksAddSupport.click(detail.findViewById(R.id.scanLl));
        assertEquals(AddNewBookActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookAlreadyOnTheShelfIsReportedAndCannotBeAddedAgain() throws Exception {
        storeBook();
        // With the book already stored and addType "0", the add button is gone and the latest
        // dialog's description view reports the book is on the shelf.
        BookDetailScanActivity detail = detail(lookup("0"));
        assertEquals(View.GONE, detail.findViewById(R.id.scanLl).getVisibility());
        TextView des = ShadowDialog.getLatestDialog().findViewById(R.id.desTv);
        assertEquals("该书已添加至书架", des.getText().toString());
    }

    @Test
    public void onlineInfoOnlyShowsTheBook() throws Exception {
        storeBook();
        // With addType "1" the same stored book is only shown: the add button is hidden and no
        // shown dialog holds the description view, so no duplicate notice appears.
        BookDetailScanActivity detail = detail(lookup("1"));
        assertEquals("ISBN：" + ISBN, ((TextView) detail.findViewById(R.id.isbnTv)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.scanLl).getVisibility());
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            assertNull(shown.findViewById(R.id.desTv));
        }
    }
}
