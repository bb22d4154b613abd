/*
 * Checks the image cards the share screens produce. setUp mounts external storage and grants write
 * permission, so cards can be saved under Pictures/ReadingNote. The tests save the cover and one
 * picked page as JPEGs, save a digest card built without a stored book while its screen stays
 * open, post a note card to the digest circle and share it through the file provider, and send a
 * reading-summary card to a registered image receiver. The digest-circle test also queries the
 * server to confirm the post.
 */
package com.caldalia.diarynotes.ui.activity.book.share;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.BookDigest;
import com.caldalia.diarynotes.bean.book.ShareBookBean;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.utils.itextpdf.ExportTestData;
import com.caldalia.module.login.AccountTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Image cards written by the share screens. */
@RunWith(RobolectricTestRunner.class)
public class ShareCardsTest {

    /**
     * The Robolectric application, shared by setUp's storage setup and the permission and
     * package-manager calls in the tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void exportBookNoteSavesCoverAndTickedPageAsJpgs() throws Exception {
        BookInfoBean book = ExportTestData.seedBook();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExportBookNoteActivity.start(host, book.getId());
        ExportBookNoteActivity activity = Robolectric.buildActivity(ExportBookNoteActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The condition is always true, so the call is used only for its idling before the pages
        // are counted.
        ExportTestData.idleUntil(() -> true);
        RecyclerView pages = activity.findViewById(R.id.rv_read_note);
        assertEquals("cover + 3 notes", 4, pages.getAdapter().getItemCount());
        // After clicking the first note row's page view and then the check control, the chosen
        // list holds 2 entries, matching the two JPEGs asserted below.
        pages.getChildAt(1).findViewById(R.id.tv_page).performClick();
        activity.findViewById(R.id.iv_check).performClick();
        RecyclerView chosen = activity.findViewById(R.id.rv_read_note_select);
        assertEquals(2, chosen.getAdapter().getItemCount());

        // The share_cancle view starts the save here; files are listed only after the saved toast,
        // since writing finishes later.
        activity.findViewById(R.id.share_cancle).performClick();
        ExportTestData.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        File dir = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES), "ReadingNote");
        // The filter counts only names ending in .jpg; there must be exactly two, each with
        // non-zero length.
        File[] jpgs = dir.listFiles((d, name) -> name.endsWith(".jpg"));
        assertEquals(2, jpgs.length);
        assertTrue(jpgs[0].length() > 0 && jpgs[1].length() > 0);
    }

    @Test
    public void digestCardOpensTheDouyinScreenAndSharesWithoutABook() throws Exception {
        BookDigest digest = new BookDigest();
        // The digest carries only the seeded book's name and an excerpt, no book id; the screen
        // shows the name wrapped in title marks.
        digest.bookName = ExportTestData.seedBook().getBookName();
        digest.digestContent = "simplify";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareBookNoteToDouYinActivity.start(host, digest);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ShareBookNoteToDouYinActivity.class.getName(), next.getComponent().getClassName());
        ShareBookNoteToDouYinActivity activity = Robolectric.buildActivity(ShareBookNoteToDouYinActivity.class, next).setup().get();
        assertEquals("《Walden》", ((TextView) activity.findViewById(R.id.share_bookName)).getText().toString());

        activity.findViewById(R.id.share_share).performClick();
        File dir = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES), "ReadingNote");
        // dir.list() is null until the folder exists, so the check tests for null before comparing
        // the count to one.
        ExportTestData.idleUntil(() -> dir.list() != null && dir.list().length == 1);
        // Saving the card leaves this screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noteCardGoesToOtherAppsAndToTheDigestCircle() throws Exception {
        BookInfoBean book = ExportTestData.seedBook();
        // Read permission is granted here on top of setUp's write permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The host signs in first, giving a session for the digest-circle post.
        AccountTestSupport.signedIn(host, "zhai@example.com");
        ShareBookZhaiActivity.start(host, book.getId(), "page two excerpt", "page two excerpt");
        ShareBookZhaiActivity activity = Robolectric.buildActivity(ShareBookZhaiActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("Walden", ((TextView) activity.findViewById(R.id.share_bookName)).getText().toString());

        ((CheckBox) activity.findViewById(R.id.cb_book_friend)).setChecked(true);
        // With the book-friend box ticked, sharing also posts the excerpt to the digest circle,
        // which the toast wait and the server query below confirm.
        activity.findViewById(R.id.share_share).performClick();
        // The wait needs both the MaterialDialog and the success toast; that dialog's
        // share-to-other icon is clicked next.
        ExportTestData.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("分享到书摘圈成功"));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_other).performClick();

        // The started intent carries the actual ACTION_SEND intent in EXTRA_INTENT, as a chooser
        // does.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri card = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.caldalia.diarynotes.fileprovider", card.getAuthority());
        // The URI's last path segment is taken as the card's file name inside
        // Pictures/ReadingNote, and that file must not be empty.
        assertTrue(new File(new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES), "ReadingNote"),
                card.getLastPathSegment()).length() > 0);

        // Queries the test server's recommend list directly with a limit of 10, so the posted
        // excerpt and book name must come back in the body.
        Request list = new Request.Builder().url(TestServer.url() + "/union/app/book/queryBookDigestRecommendList")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"limit\":\"10\"}")).build();
        try (Response response = new OkHttpClient().newCall(list).execute()) {
            String body = response.body().string();
            assertTrue(body, body.contains("\"digestContent\":\"page two excerpt\"") && body.contains("\"bookName\":\"Walden\""));
        }
    }

    @Test
    public void readShareSendsCardThroughFileProvider() throws Exception {
        BookInfoBean book = ExportTestData.seedBook();
        ShareBookBean bean = new ShareBookBean();
        ShareBookBean.DataBean data = new ShareBookBean.DataBean();
        data.setBook_name(book.getBookName());
        data.setBook_author(book.getAuthor());
        data.setBook_cover(book.getCoverUrl());
        data.setRead_status(0);
        data.setScore(4);
        data.setTotal_progress(300);
        data.setCurrent_progress(120);
        data.setTotal_read_times(7290);
        data.setTotal_read_days(3);
        data.setNotes_number(3);
        bean.setDataBean(data);
        // Registers one activity that accepts ACTION_SEND of image/jpeg in the default category,
        // so a send of the card resolves to a receiver.
        ComponentName receiver = new ComponentName("com.example.gallery", "com.example.gallery.Receive");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(receiver);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/jpeg");
        pm.addIntentFilterForActivity(receiver, filter);

        BookReadShareActivity activity = Robolectric.buildActivity(BookReadShareActivity.class,
                new Intent(app, BookReadShareActivity.class).putExtra("bean", bean)).setup().get();
        ImageView cover = activity.findViewById(R.id.share_bookPhoto);
        // Sharing waits until the cover view holds a drawable, so the card is made after the cover
        // has loaded.
        ExportTestData.idleUntil(() -> cover.getDrawable() != null);
        activity.findViewById(R.id.share_share).performClick();

        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.caldalia.diarynotes.fileprovider", uri.getAuthority());
        // The card is written to the external cache dir under a fixed name, and the sent URI uses
        // the app's file provider authority.
        assertTrue(new File(activity.getExternalCacheDir(), "share_book_info.jpg").length() > 0);
    }
}
