/*
 * Robolectric test of posting a book recommendation, run after VipFixtures.start and signIn. It
 * opens the feed, follows its add button to the post screen and checks that posting with no book
 * is refused. It then picks a book through the result of AllBookAddBookActivity, writes a
 * recommendation and posts it. Last it checks that the feed's first item, and the single item of
 * MineRecommendActivity, is that book.
 */
package com.caldalia.diarynotes.ui.activity.book.book;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.BookJiaBookBean;
import com.caldalia.diarynotes.bean.book.recommend.RecommendBean;
import com.caldalia.diarynotes.ui.NotesFixtures;
import com.caldalia.diarynotes.ui.activity.RecommendActivity;
import com.caldalia.diarynotes.ui.activity.mine.VipFixtures;
import com.caldalia.module.login.AccountTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import me.drakeet.multitype.MultiTypeAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A recommendation posted from the feed shows in the feed and under "mine". */
@RunWith(RobolectricTestRunner.class)
public class RecommendBookActivityTest {

    @Before
    public void setUp() throws Exception {
        VipFixtures.start();
        VipFixtures.signIn();
    }

    private static RecommendBean first(RecyclerView list) throws InterruptedException {
        // Polls until the list has an adapter with at least one row, since the items arrive after
        // setup, then returns the first item as a RecommendBean.
        AccountTestSupport.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return (RecommendBean) ((MultiTypeAdapter) list.getAdapter()).getItems().get(0);
    }

    @Test
    public void postedRecommendationShowsInFeedAndMine() throws Exception {
        RecommendActivity feed = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        NotesFixtures.idle();
        VipFixtures.tap(feed.findViewById(R.id.addRecommend));
        Intent toPost = shadowOf(feed).getNextStartedActivity();
        RecommendBookActivity post = Robolectric.buildActivity(RecommendBookActivity.class, toPost).setup().get();

        post.findViewById(R.id.scanLl).performClick();
        // With no book chosen, the post button shows 请选择一本书 (choose a book) and the screen stays
        // open.
        assertTrue(ShadowToast.showedToast("请选择一本书"));

        post.findViewById(R.id.bookae_tv_booktype).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(AllBookAddBookActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The default of true makes this check fail if the isEdit extra is missing, not just if it
        // is true.
        assertFalse(pick.intent.getBooleanExtra("isEdit", true));
        BookJiaBookBean book = new BookJiaBookBean();
        book.setISBN("9787020002207");
        book.setBookName("红楼梦");
        book.setBookAuthor("曹雪芹");
        book.setCoverUrl("");
        // The chosen book comes back under the key BookJiaBookBean, and its name replaces the
        // picker's label.
        shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("BookJiaBookBean", book));
        assertEquals("红楼梦", ((TextView) post.findViewById(R.id.bookae_tv_booktype)).getText().toString());
        ((EditText) post.findViewById(R.id.bookae_et_bookname)).setText("常读常新");
        post.findViewById(R.id.scanLl).performClick();
        // Posting finishes the screen once the request completes, so the test polls instead of
        // asserting at once.
        AccountTestSupport.until(post::isFinishing);
        assertTrue(ShadowToast.showedToast("推荐成功"));

        NotesFixtures.idle();
        RecommendBean top = first(feed.findViewById(R.id.recyclerView));
        assertEquals("红楼梦", top.getBookName());
        assertEquals("常读常新", top.getRecommendWord());

        MineRecommendActivity mine = Robolectric.buildActivity(MineRecommendActivity.class).setup().get();
        assertEquals("红楼梦", first(mine.findViewById(R.id.recyclerView)).getBookName());
        // Exactly one item is listed under mine, the one just posted.
        assertEquals(1, ((RecyclerView) mine.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
