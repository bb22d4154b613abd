/*
 * Signs in through VipFixtures, posts twelve recommendations, then opens RecommendActivity and
 * checks the feed in its RecommendFragment. The first page holds 10 items, newest first. Loading
 * more asks for the items after the last shown id. Praise sends a request and the test waits until
 * the item's flag changes, then checks the count both in the row and on the server. Share opens
 * the share card, and praise with no login shows a hint instead.
 */
package com.caldalia.diarynotes.ui.fragment.recommend;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.recommend.RecommendBean;
import com.caldalia.diarynotes.ui.NotesFixtures;
import com.caldalia.diarynotes.ui.activity.RecommendActivity;
import com.caldalia.diarynotes.ui.activity.book.share.ShareBookZhaiActivity;
import com.caldalia.diarynotes.ui.activity.mine.VipFixtures;
import com.caldalia.module.login.AccountTestSupport;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.drakeet.multitype.MultiTypeAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recommendation feed, paged by the last shown id, with praise and share. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    /**
     * The signed-in token, used again to call the server directly and check the praise count
     * there.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        VipFixtures.start();
        token = VipFixtures.signIn();
        for (int i = 1; i <= 12; i++) {
            // ISBNs and names differ by i, so 书1 is posted first and 书12 last.
            VipFixtures.call("/union/app/book/recommendBook", "{\"isbn\":\"97870000000" + i + "\",\"bookName\":\"书" + i
                    + "\",\"bookImage\":\"\",\"bookAuthor\":\"作者\",\"recommendWord\":\"值得一读\"}", token);
        }
    }

    /**
     * The array lets the caller get back the host activity, which the share check needs.
     */
    private static RecommendFragment open(RecommendActivity[] host) throws InterruptedException {
        host[0] = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        NotesFixtures.idle();
        RecommendFragment feed = (RecommendFragment) host[0].getSupportFragmentManager().findFragmentById(R.id.content);
        RecyclerView list = feed.getView().findViewById(R.id.recyclerView);
        // The first page holds 10 of the 12 items, so this waits until it has loaded.
        AccountTestSupport.until(() -> list.getAdapter().getItemCount() == 10);
        return feed;
    }

    private static RecommendBean item(RecommendFragment feed, int position) {
        RecyclerView list = feed.getView().findViewById(R.id.recyclerView);
        return (RecommendBean) ((MultiTypeAdapter) list.getAdapter()).getItems().get(position);
    }

    @Test
    public void pagesByTheLastShownId() throws Exception {
        RecommendFragment feed = open(new RecommendActivity[1]);
        assertEquals("书12", item(feed, 0).getBookName());
        // Newest first: 书12 at position 0 down to 书3 at position 9.
        assertEquals("书3", item(feed, 9).getBookName());
        RecyclerView list = feed.getView().findViewById(R.id.recyclerView);
        // The next page is asked for after the last shown id, 书3's, so it holds the two oldest
        // items.
        feed.onLoadMore(feed.getView().<SmartRefreshLayout>findViewById(R.id.refreshLayout));
        AccountTestSupport.until(() -> list.getAdapter().getItemCount() > 10);
        assertEquals("书2", item(feed, 10).getBookName());
        assertEquals("书1", item(feed, 11).getBookName());
        // Ids fall down the list, which is what paging by the last id relies on.
        assertTrue(item(feed, 10).getId() < item(feed, 9).getId());
    }

    @Test
    public void praiseTogglesTheCountAndShareOpensTheCard() throws Exception {
        RecommendActivity[] host = new RecommendActivity[1];
        RecommendFragment feed = open(host);
        RecyclerView list = feed.getView().findViewById(R.id.recyclerView);
        VipFixtures.tap(NotesFixtures.row(list, 0).findViewById(R.id.zan_logo));
        // The praise request returns before the flag is set, so the test waits for it.
        AccountTestSupport.until(() -> item(feed, 0).getIsPraised() == 1);
        View row = NotesFixtures.row(list, 0);
        assertEquals("1", ((TextView) row.findViewById(R.id.praiseNumTv)).getText().toString());
        // The first item the server lists, 书12, now has one praise stored.
        assertEquals(1, VipFixtures.call("/union/app/book/recommendBookList", "{\"limit\":\"1\"}", token)
                .getAsJsonArray("recommendBookList").get(0).getAsJsonObject().get("praiseNum").getAsInt());

        VipFixtures.tap(NotesFixtures.row(list, 0).findViewById(R.id.zan_logo));
        // A second tap withdraws the praise and the count falls back to 0.
        AccountTestSupport.until(() -> item(feed, 0).getIsPraised() == 0);
        assertEquals("0", ((TextView) NotesFixtures.row(list, 0).findViewById(R.id.praiseNumTv)).getText().toString());

        NotesFixtures.row(list, 0).findViewById(R.id.share_logo).performClick();
        // Sharing starts ShareBookZhaiActivity from the host activity.
        assertEquals(ShareBookZhaiActivity.class.getName(), shadowOf(host[0]).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void praiseNeedsALogin() throws Exception {
        RecommendFragment feed = open(new RecommendActivity[1]);
        // Clearing shared preferences removes the login, so praising should stop at the hint.
        com.caldalia.diarynotes.utils.SPUtils.clear(feed.getActivity());
        VipFixtures.tap(NotesFixtures.row(feed.getView().findViewById(R.id.recyclerView), 0).findViewById(R.id.zan_logo));
        assertTrue(ShadowToast.showedToast("请先登录~"));
        // Without a login the item stays unpraised.
        assertEquals(0, item(feed, 0).getIsPraised());
    }
}
