/*
 * Checks MainActivity's tab shell and its add-book popup under Robolectric, with shared setup and
 * teardown in MainTestSupport. The popup is opened by posting AddBookEvent on the default EventBus
 * and found as the latest popup window. Its rows are then tapped, and each tap is judged by the
 * next activity the shadow recorded or by the dialog shown. The scan test ties that entry to the
 * 20-book limit for users whose vipType is 0.
 */
package com.caldalia.diarynotes.ui.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.event.AddBookEvent;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.view.NoScrollViewPager;
import com.caldalia.diarynotes.view.dialog.NewUserWealDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        MainTestSupport.setUp();
    }

    @After
    public void tearDown() {
        MainTestSupport.tearDown();
    }

    /** Three tabs, the desk selected at start; tapping a tab moves the pager. */
    @Test
    public void shellHasThreeTabsWithDeskSelected() {
        MainActivity activity = MainTestSupport.startMain();
        BottomNavigationView nav = activity.findViewById(R.id.bottomNavigationView);
        NoScrollViewPager pager = activity.findViewById(R.id.viewPager);

        assertEquals(3, nav.getMenu().size());
        // item_tab2 is selected at start and shows page 0. item_tab3 maps to page 2 and
        // item_book_rack to page 1.
        assertEquals(R.id.item_tab2, nav.getSelectedItemId());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());

        nav.setSelectedItemId(R.id.item_tab3);
        assertEquals(2, pager.getCurrentItem());
        nav.setSelectedItemId(R.id.item_book_rack);
        assertEquals(1, pager.getCurrentItem());
    }

    private RecyclerView openAddPopup(MainActivity activity) {
        // Idling the main looper lets MainActivity handle the event and show the popup before it
        // is looked up.
        EventBus.getDefault().post(new AddBookEvent());
        MainTestSupport.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("添加书籍", ((TextView) popup.getContentView().findViewById(R.id.infoTopTv)).getText().toString());
        return popup.getContentView().findViewById(R.id.recyclerView);
    }

    private String entry(RecyclerView list, int position) {
        // Each row of the popup list is itself a TextView holding the entry's label.
        return ((TextView) MainTestSupport.row(list, position)).getText().toString();
    }

    /** The add-book popup lists scan, search and manual entry, each opening its screen. */
    @Test
    public void addBookPopupOffersItsEntries() {
        MainActivity activity = MainTestSupport.startMain();
        RecyclerView list = openAddPopup(activity);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("扫码藏书", entry(list, 0));
        assertEquals("搜索书籍", entry(list, 1));
        assertEquals("手动录入", entry(list, 2));

        // Row 1 opens the search screen with source_type 1, and getNextStartedActivity also takes
        // that intent off the queue.
        MainTestSupport.row(list, 1).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.caldalia.diarynotes.ui.activity.book.search.AddSearchBookActivity", search.getComponent().getClassName());
        assertEquals("1", search.getStringExtra("source_type"));

        // The popup is opened again before tapping row 2, which opens manual entry with
        // source_type 2.
        list = openAddPopup(activity);
        MainTestSupport.row(list, 2).performClick();
        Intent manual = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.caldalia.diarynotes.ui.activity.book.AddNewBookActivity", manual.getComponent().getClassName());
        assertEquals("2", manual.getStringExtra("source_type"));
    }

    /** A non-VIP user with 20 books gets the VIP dialog instead of the scanner; 19 books scan. */
    @Test
    public void scanEntryHonoursTheTwentyBookLimit() {
        Application app = RuntimeEnvironment.getApplication();
        // Camera permission is granted so the scan entry is not stopped by a permission request,
        // and vipType 0 puts the user under the book limit.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        SPUtils.put(app, "vipType", 0);
        for (int i = 1; i <= 19; i++) {
            MainTestSupport.book(i, "b" + i, 0, 0, 0, 100);
        }
        MainActivity activity = MainTestSupport.startMain();

        // With 19 books the scan row opens NewScanActivity.
        MainTestSupport.row(openAddPopup(activity), 0).performClick();
        MainTestSupport.idle();
        assertEquals("com.caldalia.diarynotes.ui.activity.book.scan.NewScanActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        MainTestSupport.book(20, "b20", 0, 0, 0, 100);
        MainTestSupport.row(openAddPopup(activity), 0).performClick();
        MainTestSupport.idle();
        // After the 20th book no activity starts and NewUserWealDialog shows instead. Null is a
        // fair check here because the earlier scan intent was already taken off the queue.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof NewUserWealDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
