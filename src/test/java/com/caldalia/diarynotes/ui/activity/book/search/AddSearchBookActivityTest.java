/*
 * Exercises the online book search screen opened with source_type 1: setUp calls
 * BooksAddSupport.start(false) and builds the screen, and search() types a query and fires the
 * keyboard's search action as a user would. A title search fills the list, and load-more asks for
 * the next row offset. A query with no match shows the no-result panel, whose button opens the
 * manual add screen. An ISBN search gives a single row that opens the detail screen.
 */
package com.caldalia.diarynotes.ui.activity.book.search;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.activity.book.AddNewBookActivity;
import com.caldalia.diarynotes.ui.activity.book.BooksAddSupport;
import com.caldalia.diarynotes.ui.activity.book.scan.BookDetailScanActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Search the server's books by title (row-offset paging) or by ISBN. */
@RunWith(RobolectricTestRunner.class)
public class AddSearchBookActivityTest {

    private AddSearchBookActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        BooksAddSupport.start(false);
        activity = Robolectric.buildActivity(AddSearchBookActivity.class, new Intent().putExtra("source_type", 1)).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    private void search(String text) {
        EditText edit = activity.findViewById(R.id.infoEdt);
        edit.setText(text);
        // The search starts from the editor action, so the text is set first and the action fired
        // directly rather than by a button.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void titleSearchListsRowsAndLoadMoreAsksForTheNextOffset() throws Exception {
        search("三体");
        BooksAddSupport.await(() -> list.getAdapter().getItemCount() == 3);
        activity.onLoadMore((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout));
        // Nothing is expected to change after load-more, so there is no state to await; the test
        // waits 800 ms of wall time and then checks that the rows and the hidden panel are as
        // before.
        long until = System.currentTimeMillis() + 800;
        BooksAddSupport.await(() -> System.currentTimeMillis() > until);
        // offset 20 is past the three matches: the rows stay and no "no result" panel appears
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.no_result_ll).getVisibility());

        search("没有这本书");
        BooksAddSupport.await(() -> activity.findViewById(R.id.no_result_ll).getVisibility() == View.VISIBLE);
        BooksAddSupport.click(activity.findViewById(R.id.search_tv_noresult));
        assertEquals(AddNewBookActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void isbnSearchShowsOneRowThatOpensTheDetailOrNoResult() throws Exception {
        search("9787536692930");
        BooksAddSupport.await(() -> list.getAdapter().getItemCount() == 1);
        // The list has to be measured and laid out before a view holder exists for position 0 to
        // be clicked.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        BooksAddSupport.click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailScanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9787536692930", next.getStringExtra("isbn"));
        // from is 1 when the search screen opens the detail screen, unlike the 0 the scan tests
        // send.
        assertEquals(1, next.getIntExtra("from", 0));

        search("9787000000000");
        BooksAddSupport.await(() -> activity.findViewById(R.id.no_result_ll).getVisibility() == View.VISIBLE);
    }
}
