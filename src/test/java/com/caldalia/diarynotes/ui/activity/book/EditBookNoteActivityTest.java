/*
 * Robolectric tests for the note editor of book 3. Each test starts from a fresh database with
 * synchronous IO and that book, registers on EventBus to record String events, opens the editor
 * through its static start and checks what RecordNoteBeanDbManager then holds. The tests cover the
 * suggested page and page chips when adding, refusing an empty excerpt, editing a stored note with
 * the unsaved-changes prompt, and OCR from camera or gallery. A count in the show_tag preferences
 * stops non-VIP OCR once it is above ten, and a VIP user with a count of 30 is still served.
 */
package com.caldalia.diarynotes.ui.activity.book;

import android.Manifest;
import android.content.Context;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.sdk.OCR;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;
import com.caldalia.diarynotes.ui.NotesFixtures;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.view.dialog.NewUserWealDialog;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add a note, OCR into the excerpt with its non-VIP limit, edit a note. */
@RunWith(RobolectricTestRunner.class)
public class EditBookNoteActivityTest {

    /**
     * Every String posted on the default EventBus while this instance is registered; the save test
     * looks for refreshNote in it.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        NotesFixtures.freshDbAndSyncIo();
        NotesFixtures.book(3, "书", 0, 300);
        // EventBus.getDefault() is process-wide, so tearDown must unregister this instance or it
        // would keep receiving events after its test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        NotesFixtures.resetIo();
    }

    private EditBookNoteActivity open(long noteId) {
        // noteId 0 opens the editor for a new note and a stored id opens that note; the trailing
        // 3, 0, 300 match the values the book fixture was created with.
        EditBookNoteActivity.start(NotesFixtures.host(), noteId, 3, 0, 300);
        return NotesFixtures.launchStarted(EditBookNoteActivity.class);
    }

    private static String text(EditBookNoteActivity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    /**
     * allowNextTap comes first so the app's repeat-tap guard lets the click through, and idle runs
     * afterwards so work the click queued has run before the caller asserts.
     */
    private static void tap(EditBookNoteActivity a, int id) throws Exception {
        NotesFixtures.allowNextTap();
        a.findViewById(id).performClick();
        NotesFixtures.idle();
    }

    @Test
    public void addSuggestsNextPageAndSavesNewNote() throws Exception {
        NotesFixtures.note(100, 3, "旧摘录", "", "41", "2024-01-01 10:00:00");
        EditBookNoteActivity a = open(0);
        // With one stored note on page 41, the editor suggests the next page, 42.
        assertEquals("42", text(a, R.id.noteedit_et_page));
        RecyclerView chips = a.findViewById(R.id.rv_page);
        assertEquals(6, chips.getAdapter().getItemCount());
        // Tapping the second chip replaces the suggested 42 with 44, and that value, not the
        // suggestion, is what gets saved.
        NotesFixtures.row(chips, 1).findViewById(R.id.tv_page).performClick();
        assertEquals("44", text(a, R.id.noteedit_et_page));

        ((EditText) a.findViewById(R.id.et_excerpt)).setText("新的摘录");
        ((EditText) a.findViewById(R.id.et_experience)).setText("心得");
        tap(a, R.id.rightTv);

        List<RecordNoteBean> notes = RecordNoteBeanDbManager.getInstance().getNoteListBean(3);
        assertEquals(2, notes.size());
        // The order of the returned list is not relied on, so the new note is whichever row does
        // not have the fixture's id 100.
        RecordNoteBean added = notes.get(0).getId() == 100 ? notes.get(1) : notes.get(0);
        assertEquals("新的摘录", added.getExcerpt());
        assertEquals("心得", added.getExperience());
        assertEquals("44", added.getPage());
        // The save posts refreshNote and finishes the editor.
        assertTrue(events.contains("refreshNote"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyExcerptIsNotSaved() throws Exception {
        EditBookNoteActivity a = open(0);
        tap(a, R.id.rightTv);
        // With no excerpt the save neither writes a row nor closes the screen.
        assertTrue(RecordNoteBeanDbManager.getInstance().getNoteListBean(3).isEmpty());
        assertFalse(a.isFinishing());
    }

    @Test
    public void editKeepsIdAndAsksBeforeDroppingChanges() throws Exception {
        NotesFixtures.note(200, 3, "原摘录", "原心得", "7", "2024-01-01 10:00:00");
        EditBookNoteActivity a = open(200);
        assertEquals("原摘录", text(a, R.id.et_excerpt));

        ((EditText) a.findViewById(R.id.et_experience)).setText("改过的心得");
        // Back with an edited field shows a dialog instead of finishing.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Saving while that dialog is up updates note 200 in place: still one row with the same
        // id, the new experience and the untouched page 7.
        tap(a, R.id.rightTv);
        List<RecordNoteBean> notes = RecordNoteBeanDbManager.getInstance().getNoteListBean(3);
        assertEquals(1, notes.size());
        assertEquals(200L, notes.get(0).getId());
        assertEquals("改过的心得", notes.get(0).getExperience());
        assertEquals("7", notes.get(0).getPage());
    }

    /** Taps an OCR entry and hands the picker's result listener a photo, as the camera or gallery would. */
    private static void ocrPhoto(EditBookNoteActivity a, int id) throws Exception {
        NotesFixtures.allowNextTap();
        a.findViewById(id).performClick();
        // The listener is read from the shared SelectorProviders config after the tap, since the
        // tap is what opens the picker with it.
        OnResultCallbackListener<LocalMedia> picker = SelectorProviders.getInstance().getSelectorConfig().onResultCallListener;
        NotesFixtures.idle();
        LocalMedia photo = new LocalMedia();
        // The recognized text comes from OCR.setNextResult, not from the file at this path.
        photo.setPath("/sdcard/DCIM/page.png");
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(photo);
        picker.onResult(result);
        NotesFixtures.idle();
    }

    private static int ocrCount() {
        // Number of OCR uses stored under image_count in the show_tag preferences; 0 when unset.
        return RuntimeEnvironment.getApplication().getSharedPreferences("show_tag", Context.MODE_PRIVATE).getInt("image_count", 0);
    }

    @Test
    public void cameraOcrAppendsTextUntilTheNonVipLimit() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        EditBookNoteActivity a = open(0);
        ((EditText) a.findViewById(R.id.et_excerpt)).setText("开头");

        OCR.setNextResult("第一句.\n第二句");
        ocrPhoto(a, R.id.tv_ocr);
        // The OCR text is appended to what was typed, with the period turned into 。 and the single
        // newline into a blank line: 开头 plus 第一句.\n第二句 gives 开头第一句。\n\n第二句.
        assertEquals("开头第一句。\n\n第二句", text(a, R.id.et_excerpt));
        assertEquals(1, ocrCount());

        // Ten uses so far: the stored count is 10, which is not above the limit, so one more runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("show_tag", Context.MODE_PRIVATE).edit().putInt("image_count", 10).commit();
        OCR.setNextResult("再一句");
        ocrPhoto(a, R.id.tv_ocr);
        // The run at count 10 raises it to 11, which is above the limit.
        assertEquals(11, ocrCount());

        // At 11 the tap opens NewUserWealDialog instead of the picker, which is why tap is used
        // here and not ocrPhoto.
        tap(a, R.id.tv_ocr);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NewUserWealDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void galleryOcrHasNoLimitForVip() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), "vipType", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        // VIP through vipType, gallery permissions granted, and a count of 30, well above the
        // non-VIP limit.
        RuntimeEnvironment.getApplication().getSharedPreferences("show_tag", Context.MODE_PRIVATE).edit().putInt("image_count", 30).commit();
        EditBookNoteActivity a = open(0);

        OCR.setNextResult("图库文字");
        ocrPhoto(a, R.id.tv_choose_orc);
        // The excerpt was empty, so it holds just the OCR text, and the count still rises to 31
        // for a VIP user.
        assertEquals("图库文字", text(a, R.id.et_excerpt));
        assertEquals(31, ocrCount());
    }
}
