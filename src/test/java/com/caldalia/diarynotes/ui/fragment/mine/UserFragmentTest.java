/*
 * Opens the Mine tab of MainActivity while logged out and checks the list built from the menu. It
 * expects a header row, one row per MENU label in order, then one more row. Tapping the header
 * starts the login activity. Each menu row acts by its type: "my notes" stops at a login hint, and
 * "about" opens AboutActivity.
 */
package com.caldalia.diarynotes.ui.fragment.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.activity.MainActivity;
import com.caldalia.diarynotes.ui.activity.MainTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    /**
     * Expected menu labels in order; row i + 1 shows MENU[i], after the header.
     */
    private static final String[] MENU = {"数据同步", "会员中心", "我的书摘", "给个好评", "分享给好友", "关于我们", "常见问题"};

    @Before
    public void setUp() throws Exception {
        MainTestSupport.setUp();
    }

    @After
    public void tearDown() {
        MainTestSupport.tearDown();
    }

    private static String name(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Mine tab: header, the user_center.json menu, then the version; logged out, the header opens login. */
    @Test
    public void menuFromAssetsAndHeaderOpensLogin() {
        MainActivity activity = MainTestSupport.startMain();
        RecyclerView list = MainTestSupport.fragment(activity, UserFragment.class).getView().findViewById(R.id.recyclerView);

        // Two rows beyond the menu: the header at the top and the one after the menu.
        assertEquals(MENU.length + 2, list.getAdapter().getItemCount());
        assertEquals("点我登录", name(MainTestSupport.row(list, 0), R.id.userName));
        for (int i = 0; i < MENU.length; i++) {
            assertEquals(MENU[i], name(MainTestSupport.row(list, i + 1), R.id.name));
        }

        // Logged out, the header row opens the login screen from the login module.
        MainTestSupport.row(list, 0).performClick();
        assertEquals("com.caldalia.module.login.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logged out, "my notes" (type 3) stops at a login hint; "about" (type 7) opens AboutActivity. */
    @Test
    public void menuEntriesFollowTheirType() throws Exception {
        MainActivity activity = MainTestSupport.startMain();
        RecyclerView list = MainTestSupport.fragment(activity, UserFragment.class).getView().findViewById(R.id.recyclerView);

        // Row 3 is MENU[2], "我的书摘".
        MainTestSupport.row(list, 3).performClick();
        assertEquals("请先登录~", ShadowToast.getTextOfLatestToast());
        // No activity is started when the login hint shows.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Waits 600 ms of real time between this click and the next.
        Thread.sleep(600);
        // Row 6 is MENU[5], "关于我们".
        MainTestSupport.row(list, 6).performClick();
        assertEquals("com.caldalia.diarynotes.ui.activity.mine.AboutActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
