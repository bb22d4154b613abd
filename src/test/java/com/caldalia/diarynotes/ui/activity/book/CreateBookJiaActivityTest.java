/*
 * Robolectric test that starts the shelf-creation activity on an empty database, types a shelf
 * name, taps save, then checks the result code, the shelf written to the database and the shelf
 * handed back in the result intent.
 */
package com.caldalia.diarynotes.ui.activity.book;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.DbTestSupport;
import com.caldalia.diarynotes.db.bean.BookShelfBean;
import com.caldalia.diarynotes.db.manager.BookShelfBeanDbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** From the add-book shelf dialog: the activity stores the shelf and returns it as "bookJia". */
@RunWith(RobolectricTestRunner.class)
public class CreateBookJiaActivityTest {

    @Test
    public void newShelfIsStoredAndReturned() throws Exception {
        DbTestSupport.freshDb(0);
        // Started with an empty Intent, without the id and name extras that the rename flow in
        // BookShelfBooksActivityTest passes.
        CreateBookJiaActivity create = Robolectric.buildActivity(CreateBookJiaActivity.class, new Intent()).setup().get();
        ((EditText) create.findViewById(R.id.bookJiaNameEdt)).setText("历史");
        // BooksAddSupport.click resets both double-tap guards first, so the save tap is not
        // dropped as a repeat.
        BooksAddSupport.click(create.findViewById(R.id.saveRl));

        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        BookShelfBean returned = (BookShelfBean) shadowOf(create).getResultIntent().getSerializableExtra("bookJia");
        // get(0) picks the new shelf only because freshDb(0) left the table empty, so it is the
        // sole row.
        BookShelfBean stored = BookShelfBeanDbManager.getInstance().getAllBookShelfBeans().get(0);
        assertEquals("历史", stored.getName());
        // Comparing ids shows the returned extra is the stored row, not just a bean with the same
        // name.
        assertEquals(stored.getId(), returned.getId());
    }
}
