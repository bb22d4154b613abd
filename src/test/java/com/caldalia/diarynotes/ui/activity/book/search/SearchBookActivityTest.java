/*
 * Checks the local search screen's two tabs against a database seeded with two books, each with
 * one note: tab 0 matches book names and tab 1 matches note excerpts. search() switches the pager,
 * types and submits the key, and returns the list inside the fragment that belongs to the tab.
 * Clicking a note result opens the note editor with the note's id and its book's id.
 */
package com.caldalia.diarynotes.ui.activity.book.search;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.NotesFixtures;
import com.caldalia.diarynotes.ui.activity.book.EditBookNoteActivity;
import com.caldalia.diarynotes.ui.fragment.book.search.SearchBookFragment;
import com.caldalia.diarynotes.ui.fragment.book.search.SearchJiFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The local search, books by name and notes by excerpt. */
@RunWith(RobolectricTestRunner.class)
public class SearchBookActivityTest {

    @Before
    public void setUp() throws Exception {
        NotesFixtures.freshDbAndSyncIo();
        NotesFixtures.book(3, "红楼梦", 0, 300);
        NotesFixtures.book(4, "西游记", 0, 300);
        NotesFixtures.note(31, 3, "满纸荒唐言", "", "1", "2024-01-01 10:00:00");
        NotesFixtures.note(32, 4, "一把辛酸泪", "", "2", "2024-01-02 10:00:00");
    }

    @After
    public void tearDown() {
        NotesFixtures.resetIo();
    }

    /**
     * idle after switching the tab lets the pager attach that page's fragment, and idle after the
     * search action lets the results reach the adapter. The page is found by fragment type rather
     * than by its place in the fragment list; if none matches, an AssertionError names the tab.
     */
    public static RecyclerView search(SearchBookActivity a, int tab, String key) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        pager.setCurrentItem(tab);
        NotesFixtures.idle();
        EditText box = a.findViewById(R.id.infoEdt);
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        NotesFixtures.idle();
        Class<?> page = tab == 0 ? SearchBookFragment.class : SearchJiFragment.class;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + tab);
    }

    @Test
    public void findsBooksByNameAndNotesByExcerpt() {
        SearchBookActivity a = Robolectric.buildActivity(SearchBookActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchBookActivity.class)).setup().get();
        NotesFixtures.idle();

        // Only book 3's name contains this character, so exactly one book row is expected.
        RecyclerView books = search(a, 0, "楼");
        assertEquals(1, books.getAdapter().getItemCount());

        RecyclerView notes = search(a, 1, "辛酸");
        assertEquals(1, notes.getAdapter().getItemCount());
        NotesFixtures.row(notes, 0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditBookNoteActivity.class.getName(), next.getComponent().getClassName());
        // Ids 32 and 4 belong to the second seeded note and its book, so the clicked row is the
        // matching note and not simply the first note stored.
        assertEquals(32L, next.getLongExtra("id", 0));
        assertEquals(4L, next.getLongExtra("bookId", 0));
    }
}
